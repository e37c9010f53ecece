/*
 * Assembles the Load use case from seven registry lookups passed positionally to
 * ServiceProvider.provideLoad: the dispatchers, the ad request builder, a request policy, the
 * gateway ad response handler, the session repository, the gateway client and the ad repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

internal class LoadFactory(
    private val registry: ServicesRegistry,
) : Function0<Load> {
    /**
     * GetRequestPolicy is fetched under the instance name "ad_req", while InitializeBoldSDKFactory
     * fetches the same type under "init_req", and every other key here uses an empty name. Each
     * as-cast throws ClassCastException on a type mismatch.
     */
    public override fun invoke(): Load = ServiceProvider.provideLoad(
        registry.resolveService(ServiceKey(instanceId = "",
            type = ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = GetAdRequest::class)) as GetAdRequest, registry.resolveService(ServiceKey(instanceId
        = "ad_req",
            type
                = GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = HandleGatewayAdResponse::class)) as HandleGatewayAdResponse, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = GatewayClient::class)) as GatewayClient, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = AdRepository::class)) as AdRepository)
}
