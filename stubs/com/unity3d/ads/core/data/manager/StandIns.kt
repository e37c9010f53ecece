// Stand-in for the ads SDK's managers, part of the ad service that is not rebuilt here.
package com.unity3d.ads.core.data.manager

class SDKPropertiesManager

class StorageManager
