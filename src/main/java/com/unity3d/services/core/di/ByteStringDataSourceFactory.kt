/*
 * Builds a ByteStringDataSource from the DataStore that the registry holds under the instance name
 * "glinfo.pb", and hands it to ServiceProvider.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

 internal class ByteStringDataSourceFactory(private val registry: ServicesRegistry): () -> ByteStringDataSource{
 override operator fun invoke(): ByteStringDataSource {
 	return ServiceProvider.provideByteStringDataSource(
 		registry.resolveService(ServiceKey(
 		"glinfo.pb",
 		DataStore::class)),
	)}}
