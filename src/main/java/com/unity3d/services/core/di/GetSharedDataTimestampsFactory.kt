/*
 * Supplies GetSharedDataTimestamps from ServiceProvider with no dependencies, so the factory holds
 * no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object GetSharedDataTimestampsFactory: () -> GetSharedDataTimestamps{
 override operator fun invoke(): GetSharedDataTimestamps {
 	return ServiceProvider.provideGetSharedDataTimestamps()
 }}
