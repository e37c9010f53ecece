/*
 * Supplies an AdRepository straight from ServiceProvider, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository

internal object AdRepositoryFactory : Function0<AdRepository> {
    public override fun invoke(): AdRepository = ServiceProvider.provideAdRepository()
}
