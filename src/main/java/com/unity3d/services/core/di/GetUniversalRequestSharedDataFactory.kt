/*
 * Builds a GetUniversalRequestSharedData from four registry lookups and passes them positionally
 * to ServiceProvider.provideGetUniversalRequestSharedData: the timestamps, plus the session,
 * device-info and developer consent repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

 internal class GetUniversalRequestSharedDataFactory(private val registry: ServicesRegistry): () -> GetUniversalRequestSharedData{
 override operator fun invoke(): GetUniversalRequestSharedData {
 	// The lookups are positional and run on every invoke, so the registry must be able to supply
 	// all four types before this factory is called.
 	return ServiceProvider.provideGetUniversalRequestSharedData(
 		registry.resolveService(ServiceKey(
 		"",
 		GetSharedDataTimestamps::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeviceInfoRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeveloperConsentRepository::class)),
	)}}
