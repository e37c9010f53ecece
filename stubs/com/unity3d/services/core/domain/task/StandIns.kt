// Stand-in for the ads SDK's stored configuration, part of the ad service that is not rebuilt here.
package com.unity3d.services.core.domain.task

class ConfigFileFromLocalStorage
