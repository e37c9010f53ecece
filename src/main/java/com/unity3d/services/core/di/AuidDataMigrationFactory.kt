/*
 * Builds a data migration for a ByteStringStore data store by looking up the Android Context in
 * the registry and passing it to ServiceProvider.provideAuidDataMigration.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import unnamed.ByteStringStoreOuterClass

internal class AuidDataMigrationFactory(
    private val registry: ServicesRegistry,
) : Function0<DataMigration<ByteStringStoreOuterClass.ByteStringStore>> {
    public override fun invoke(): DataMigration<ByteStringStoreOuterClass.ByteStringStore> =
        ServiceProvider.provideAuidDataMigration(registry.resolveService(ServiceKey(instanceId =
            "",
            type
                = Context::class)) as Context)
}
