/*
 * Builds a MediationRepository by resolving MediationDataSource from the registry under an empty
 * instance name and passing it to ServiceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.MediationRepository

 internal class MediationRepositoryFactory(private val registry: ServicesRegistry): () -> MediationRepository{
 override operator fun invoke(): MediationRepository {
 	return ServiceProvider.provideMediationRepository(
 		registry.resolveService(ServiceKey(
 		"",
 		MediationDataSource::class)),
	)}}
