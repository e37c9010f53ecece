// Stand-in for the ads SDK's coroutine dispatchers, part of the ad service that is not rebuilt here.
package com.unity3d.services.core.domain

/**
 * A class with no dispatchers here; in the SDK this is an interface that provides them.
 */
class ISDKDispatchers
