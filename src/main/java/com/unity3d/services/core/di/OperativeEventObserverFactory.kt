/*
 * Builds an OperativeEventObserver from five registry lookups passed positionally to
 * ServiceProvider.provideOperativeEventObserver: the payload request builder, the dispatchers, the
 * operative event repository, the universal request data source and a BackgroundWorker.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * The factory holds only the registry, so nothing is resolved until invoke runs.
 */
internal class OperativeEventObserverFactory(
    private val registry: ServicesRegistry,
) : Function0<OperativeEventObserver> {
    /**
     * All keys use an empty instance name, and the order must match the provider's parameters.
     * Each as-cast throws ClassCastException if the registry returns a different type.
     */
    public override fun invoke(): OperativeEventObserver = ServiceProvider.provideOperativeEventObserver(registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey(instanceId =
        "",
            type
                = OperativeEventRepository::class)) as OperativeEventRepository,
        registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = UniversalRequestDataSource::class)) as UniversalRequestDataSource, registry.resolveService(ServiceKey(instanceId
        = "",
            type
                = BackgroundWorker::class)) as BackgroundWorker)
}
