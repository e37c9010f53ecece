/*
 * Builds a GetDiagnosticEventRequest by calling its constructor directly, not through
 * ServiceProvider, and injects the GetSharedDataTimestamps resolved from the registry under an
 * empty instance name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestFactory(
    private val registry: ServicesRegistry,
) : Function0<GetDiagnosticEventRequest> {
    public override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = GetSharedDataTimestamps::class)) as GetSharedDataTimestamps)
}
