/*
 * Assembles a GetInitializationRequest from five registry lookups and hands them positionally to
 * ServiceProvider.provideGetInitializationRequest: the payload request builder, the client info,
 * the session and device-info repositories, and the legacy user consent repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

 internal class GetInitializationRequestFactory(private val registry: ServicesRegistry): () -> GetInitializationRequest{
 /**
  * The lookups run inside invoke, so the registry must already be able to supply all five types
  * when a GetInitializationRequest is first requested.
  */
 override operator fun invoke(): GetInitializationRequest {
 	// Five dependencies are passed by position, each resolved by type under an empty name;
 	// GetClientInfo comes from its own factory.
 	return ServiceProvider.provideGetInitializationRequest(
 		registry.resolveService(ServiceKey(
 		"",
 		GetUniversalRequestForPayLoad::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		GetClientInfo::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeviceInfoRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		LegacyUserConsentRepository::class)),
	)}}
