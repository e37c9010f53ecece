/*
 * Builds Refresh for a registry. Each invoke resolves four services by key, casts each one to its
 * parameter type and passes them, in parameter order, to ServiceProvider.provideRefresh.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

internal class RefreshFactory(
    private val registry: ServicesRegistry,
) : Function0<Refresh> {
    /**
     * The request policy is the "ad_req" instance, the one Load also gets, while the other three
     * use the "" id. Any key with no entry makes resolveService throw IllegalStateException.
     */
    public override fun invoke(): Refresh = ServiceProvider.provideRefresh(registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest, registry.resolveService(ServiceKey(instanceId
        = "ad_req",
        type
            = GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = GatewayClient::class)) as GatewayClient)
}
