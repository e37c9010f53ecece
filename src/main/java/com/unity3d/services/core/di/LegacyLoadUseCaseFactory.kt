/*
 * Builds a LegacyLoadUseCase from five registry lookups passed to
 * ServiceProvider.provideLegacyLoadUseCase: the dispatchers, the Load use case, the ad repository,
 * the diagnostic event sender and the session repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Each as-cast throws ClassCastException if the registry returns a different type for its key. The
 * Load resolved here is the type LoadFactory builds from seven further lookups, so a
 * LegacyLoadUseCase depends on that whole chain too.
 */
internal class LegacyLoadUseCaseFactory(
    private val registry: ServicesRegistry,
) : Function0<LegacyLoadUseCase> {
    /**
     * Argument order must follow provideLegacyLoadUseCase.
     */
    public override fun invoke(): LegacyLoadUseCase = ServiceProvider.provideLegacyLoadUseCase(registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = Load::class)) as Load,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = SessionRepository::class)) as SessionRepository)
}
