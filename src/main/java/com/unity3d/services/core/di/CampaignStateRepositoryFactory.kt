/*
 * Builds a CampaignStateRepository by resolving GetSharedDataTimestamps from the registry and
 * passing it to ServiceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignStateRepositoryFactory(
    private val registry: ServicesRegistry,
) : Function0<CampaignStateRepository> {
    /**
     * The as-cast throws ClassCastException if the registry holds a different type under this key.
     */
    public override fun invoke(): CampaignStateRepository =
        ServiceProvider.provideCampaignStateRepository(registry.resolveService(ServiceKey(instanceId =
            "",
            type
                = GetSharedDataTimestamps::class)) as GetSharedDataTimestamps)
}
