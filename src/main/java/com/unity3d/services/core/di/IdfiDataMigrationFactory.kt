/*
 * Builds a ByteStringStore data migration by passing the Android Context resolved from the
 * registry to ServiceProvider.provideIdfiDataMigration. It mirrors AuidDataMigrationFactory except
 * for the provider called.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import unnamed.ByteStringStoreOuterClass

 internal class IdfiDataMigrationFactory(private val registry: ServicesRegistry): () -> DataMigration<ByteStringStoreOuterClass.ByteStringStore>{
 override operator fun invoke(): DataMigration<ByteStringStoreOuterClass.ByteStringStore> {
 	return ServiceProvider.provideIdfiDataMigration(
 		registry.resolveService(ServiceKey(
		"",
		Context::class)),
	)}}
