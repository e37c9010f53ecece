/*
 * Builds a HandleGatewayInitializationResponse from the initialization-completed trigger, the
 * SessionRepository and a CoroutineScope, all resolved from the registry and passed to
 * ServiceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

 internal class HandleGatewayInitializationResponseFactory(private val registry: ServicesRegistry): () -> HandleGatewayInitializationResponse{
 override operator fun invoke(): HandleGatewayInitializationResponse {
 	// The CoroutineScope is the one lookup here keyed by the instance name "sdk" rather than an
 	// empty name.
 	return ServiceProvider.provideHandleGatewayInitializationResponse(
 		registry.resolveService(ServiceKey(
 		"",
 		TriggerInitializationCompletedRequest::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"sdk",
 		CoroutineScope::class)),
	)}}
