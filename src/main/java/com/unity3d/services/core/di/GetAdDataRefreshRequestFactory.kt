/*
 * Assembles a GetAdDataRefreshRequest from four registry lookups and passes them to
 * ServiceProvider.provideGetAdDataRefreshRequest: the payload request builder, plus the session,
 * device-info and campaign-state repositories. The lookups happen on each invoke, not at
 * construction, so every dependency must be resolvable by the time the factory is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestFactory(
    private val registry: ServicesRegistry,
) : Function0<GetAdDataRefreshRequest> {
    /**
     * The arguments are positional, and each as-cast throws ClassCastException if its key holds a
     * different type.
     */
    public override fun invoke(): GetAdDataRefreshRequest =
        ServiceProvider.provideGetAdDataRefreshRequest(registry.resolveService(ServiceKey(instanceId =
            "",
            type
                = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey(instanceId
            = "",
                type
                    = SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey(instanceId
            = "",
                type
                    = DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey(instanceId
            = "",
                type
                    = CampaignStateRepository::class)) as CampaignStateRepository)
}
