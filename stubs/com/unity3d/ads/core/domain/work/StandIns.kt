// Stand-in for the ads SDK's background worker, part of the ad service that is not rebuilt here.
package com.unity3d.ads.core.domain.work

class BackgroundWorker
