/*
 * Builds a HandleGatewayUniversalResponse by resolving SessionRepository and DeviceInfoRepository
 * from the registry and passing them, in that order, to ServiceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

 internal class HandleGatewayUniversalResponseFactory(private val registry: ServicesRegistry): () -> HandleGatewayUniversalResponse{
 override operator fun invoke(): HandleGatewayUniversalResponse {
 	// Both keys use an empty instance name, and the lookups repeat on every invoke.
 	return ServiceProvider.provideHandleGatewayUniversalResponse(
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeviceInfoRepository::class)),
	)}}
