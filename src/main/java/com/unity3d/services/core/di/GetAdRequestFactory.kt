/*
 * Assembles a GetAdRequest from four registry lookups and hands them positionally to
 * ServiceProvider.provideGetAdRequest: the payload request builder, plus the session, device-info
 * and campaign-state repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestFactory(
    private val registry: ServicesRegistry,
) : Function0<GetAdRequest> {
    /**
     * The keys and their order match GetAdDataRefreshRequestFactory exactly, and only the provider
     * called differs. All keys use an empty instance name, and each as-cast fails on a type
     * mismatch.
     */
    public override fun invoke(): GetAdRequest = ServiceProvider.provideGetAdRequest(registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = CampaignStateRepository::class)) as CampaignStateRepository)
}
