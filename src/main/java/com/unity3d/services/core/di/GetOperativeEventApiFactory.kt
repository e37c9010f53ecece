/*
 * Builds a GetOperativeEventApi through its constructor, using the OperativeEventRepository and
 * the GetOperativeEventRequest resolved from the registry, in that order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(
    private val registry: ServicesRegistry,
) : Function0<GetOperativeEventApi> {
    /**
     * Each as-cast throws ClassCastException if the registry returns a different type for that
     * key.
     */
    public override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(registry.resolveService(ServiceKey(instanceId =
        "",
        type
            = OperativeEventRepository::class)) as OperativeEventRepository, registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = GetOperativeEventRequest::class)) as GetOperativeEventRequest)
}
