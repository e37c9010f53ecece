/*
 * Assembles a HandleGatewayAdResponse from eleven registry lookups passed positionally to
 * ServiceProvider.provideHandleGatewayAdResponse. The dependencies are the ad repository, the web
 * view container and bridge use cases, the dispatchers, the device-info, session and
 * campaign-state repositories, the Android invocation handler, the ad viewer request executor, the
 * diagnostic event sender and the operative event API. Every lookup happens when invoke runs, so
 * all eleven types must be resolvable from the registry by then. Some of them, such as
 * HandleAndroidInvocationsUseCase, are types that other factories in this package build from many
 * more lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleAndroidInvocationsUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * The factory holds only the registry, and no dependency is captured at construction.
 */
internal class HandleGatewayAdResponseFactory(
    private val registry: ServicesRegistry,
) : Function0<HandleGatewayAdResponse> {
    /**
     * Each as-cast throws ClassCastException if the registry returns a different type for that
     * key. The order, with the dispatchers fourth and the operative event API last, must match the
     * provider's parameters.
     */
    public override fun invoke(): HandleGatewayAdResponse = ServiceProvider.provideHandleGatewayAdResponse(registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = AndroidGetWebViewContainerUseCase::class)) as AndroidGetWebViewContainerUseCase,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = GetWebViewBridgeUseCase::class)) as GetWebViewBridgeUseCase, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = HandleAndroidInvocationsUseCase::class)) as HandleAndroidInvocationsUseCase,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = CampaignStateRepository::class)) as CampaignStateRepository,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = ExecuteAdViewerRequest::class)) as ExecuteAdViewerRequest, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = GetOperativeEventApi::class)) as GetOperativeEventApi)
}
