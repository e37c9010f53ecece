// Stand-in for the ads SDK's configuration reader, part of the ad service that is not rebuilt here.
package com.unity3d.ads.core.configuration

class AlternativeFlowReader
