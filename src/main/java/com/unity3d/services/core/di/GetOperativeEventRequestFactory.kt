/*
 * Builds a GetOperativeEventRequest through its constructor, passing the device-info, session and
 * campaign-state repositories resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestFactory(
    private val registry: ServicesRegistry,
) : Function0<GetOperativeEventRequest> {
    /**
     * The order here is device-info, session, then campaign-state, unlike the
     * session-before-device-info order in GetAdRequestFactory, so the arguments cannot be copied
     * between these files without reordering them.
     */
    public override fun invoke(): GetOperativeEventRequest = GetOperativeEventRequest(registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = CampaignStateRepository::class)) as CampaignStateRepository)
}
