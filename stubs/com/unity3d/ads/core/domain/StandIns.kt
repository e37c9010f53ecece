// Stand-in for the ads SDK's use cases, part of the ad service that is not rebuilt here: each class
// only keeps what it is built with, so that the dependency injection can be wired and checked.
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * SendDiagnosticEvent declares no members in this stub, unlike the SDK's interface, which declares
 * the call that sends a diagnostic event, so code holding one here cannot send anything through
 * it.
 */
interface SendDiagnosticEvent

/**
 * Only stores its repository and request builder and sends nothing, unlike the SDK's
 * implementation, which builds a diagnostic event and passes it to the diagnostic event
 * repository.
 */
class AndroidSendDiagnosticEvent(
    val diagnosticEventRepository: DiagnosticEventRepository,
    val getDiagnosticEventRequest: GetDiagnosticEventRequest,
) : SendDiagnosticEvent

class AndroidGetWebViewContainerUseCase

class ExecuteAdViewerRequest

class GetAndroidAdPlayerContext

class GetRequestPolicy

class GetSharedDataTimestamps

class GetWebViewBridgeUseCase

class HandleOpenUrl

class SendPrivacyUpdateRequest

class TriggerInitializationCompletedRequest

class GetClientInfo(val sessionRepository: SessionRepository, val mediationRepository: MediationRepository)

class HandleGatewayUniversalResponse(
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
)

class TriggerInitializeListener(val dispatchers: ISDKDispatchers)

class GetUniversalRequestSharedData(
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val developerConsentRepository: DeveloperConsentRepository,
)

class GetUniversalRequestForPayLoad(val getUniversalRequestSharedData: GetUniversalRequestSharedData)

class GetInitializationRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val getClientInfo: GetClientInfo,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val legacyUserConsentRepository: LegacyUserConsentRepository,
)

class HandleGatewayInitializationResponse(
    val triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    val sessionRepository: SessionRepository,
    val sdkScope: CoroutineScope,
)

/**
 * Only keeps its thirteen dependencies in this stub and never initializes anything, whereas the
 * SDK's use case runs initialization when invoked.
 */
class InitializeBoldSDK(
    val dispatchers: ISDKDispatchers,
    val getInitializationRequest: GetInitializationRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
    val gatewayClient: GatewayClient,
    val sessionRepository: SessionRepository,
    val eventObservers: EventObservers,
    val triggerInitializeListener: TriggerInitializeListener,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val diagnosticEventRepository: DiagnosticEventRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val storageManager: StorageManager,
    val sdkPropertiesManager: SDKPropertiesManager,
)

class GetAdRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignStateRepository: CampaignStateRepository,
)

class GetAdDataRefreshRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignStateRepository: CampaignStateRepository,
)

class Refresh(
    val dispatchers: ISDKDispatchers,
    val getAdDataRefreshRequest: GetAdDataRefreshRequest,
    val getRequestPolicy: GetRequestPolicy,
    val gatewayClient: GatewayClient,
)

class HandleAndroidInvocationsUseCase(
    val getAndroidAdPlayerContext: GetAndroidAdPlayerContext,
    val getOperativeEventApi: GetOperativeEventApi,
    val refresh: Refresh,
    val handleOpenUrl: HandleOpenUrl,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignStateRepository: CampaignStateRepository,
    val sendPrivacyUpdateRequest: SendPrivacyUpdateRequest,
    val sendDiagnosticEvent: SendDiagnosticEvent,
)

class HandleGatewayAdResponse(
    val adRepository: AdRepository,
    val getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    val getWebViewBridge: GetWebViewBridgeUseCase,
    val dispatchers: ISDKDispatchers,
    val deviceInfoRepository: DeviceInfoRepository,
    val handleAndroidInvocationsUseCase: HandleAndroidInvocationsUseCase,
    val sessionRepository: SessionRepository,
    val campaignStateRepository: CampaignStateRepository,
    val executeAdViewerRequest: ExecuteAdViewerRequest,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getOperativeEventApi: GetOperativeEventApi,
)

class Load(
    val dispatchers: ISDKDispatchers,
    val getAdRequest: GetAdRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse,
    val sessionRepository: SessionRepository,
    val gatewayClient: GatewayClient,
    val adRepository: AdRepository,
)

class LegacyLoadUseCase(
    val dispatchers: ISDKDispatchers,
    val load: Load,
    val adRepository: AdRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val sessionRepository: SessionRepository,
)
