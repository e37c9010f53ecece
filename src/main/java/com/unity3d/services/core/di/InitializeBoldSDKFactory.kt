/*
 * Assembles InitializeBoldSDK from thirteen registry lookups passed positionally to
 * ServiceProvider.provideInitializeBoldSDK. Along with the dispatchers and the session and
 * device-info repositories, these include the initialization request builder, a request policy,
 * the initialization response handler and the gateway client. They also include the event
 * observers, the initialize listener trigger, the diagnostic event sender and repository, and the
 * storage and SDK properties managers. Every lookup runs when invoke is called, so all thirteen
 * types must be resolvable from the registry at that point.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

 internal class InitializeBoldSDKFactory(private val registry: ServicesRegistry): () -> InitializeBoldSDK{
 override operator fun invoke(): InitializeBoldSDK {
 	// GetRequestPolicy is the only lookup here with a named key, "init_req". LoadFactory asks for
 	// the same type under "ad_req", so the two factories request it under different keys.
 	return ServiceProvider.provideInitializeBoldSDK(
 		registry.resolveService(ServiceKey(
 		"",
 		ISDKDispatchers::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		GetInitializationRequest::class)),
 		registry.resolveService(ServiceKey(
 		"init_req",
 		GetRequestPolicy::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		HandleGatewayInitializationResponse::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		GatewayClient::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		EventObservers::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		TriggerInitializeListener::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SendDiagnosticEvent::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DiagnosticEventRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeviceInfoRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		StorageManager::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SDKPropertiesManager::class)),
	)}}
