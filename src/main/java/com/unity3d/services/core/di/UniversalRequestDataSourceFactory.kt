/*
 * Wraps the DataStore registered under "universal_request.pb". The key type is DataStore::class
 * because register keys the store by its erased class.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource

 internal class UniversalRequestDataSourceFactory(private val registry: ServicesRegistry): () -> UniversalRequestDataSource{
 override operator fun invoke(): UniversalRequestDataSource {
 	return ServiceProvider.provideUniversalRequestDataSource(
 		registry.resolveService(ServiceKey(
 		"universal_request.pb",
 		DataStore::class)),
	)}}
