/*
 * Builds a GetClientInfo from the SessionRepository and MediationRepository found in the registry,
 * passed in that order to ServiceProvider.provideGetClientInfo.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetClientInfo

 internal class GetClientInfoFactory(private val registry: ServicesRegistry): () -> GetClientInfo{
 override operator fun invoke(): GetClientInfo {
 	// Both lookups use an empty instance name.
 	return ServiceProvider.provideGetClientInfo(
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		MediationRepository::class)),
	)}}
