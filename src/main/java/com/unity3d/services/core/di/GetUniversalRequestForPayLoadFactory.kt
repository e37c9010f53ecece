/*
 * Builds a GetUniversalRequestForPayLoad by resolving GetUniversalRequestSharedData from the
 * registry and passing it to ServiceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

 internal class GetUniversalRequestForPayLoadFactory(private val registry: ServicesRegistry): () -> GetUniversalRequestForPayLoad{
 override operator fun invoke(): GetUniversalRequestForPayLoad {
 	// GetUniversalRequestSharedDataFactory, which builds this dependency, resolves four more
 	// services of its own.
 	return ServiceProvider.provideGetUniversalRequestForPayLoad(
 		registry.resolveService(ServiceKey(
 		"",
 		GetUniversalRequestSharedData::class)),
	)}}
