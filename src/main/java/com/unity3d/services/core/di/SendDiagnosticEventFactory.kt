/*
 * Builds the SDK's diagnostic-event sender as an AndroidSendDiagnosticEvent, resolving its
 * repository and request builder from the registry under the "" id.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class SendDiagnosticEventFactory(
    private val registry: ServicesRegistry,
) : Function0<SendDiagnosticEvent> {
    /**
     * The declared return type is SendDiagnosticEvent, so register keys this under
     * SendDiagnosticEvent::class, and a lookup by AndroidSendDiagnosticEvent::class finds no
     * entry.
     */
    public override fun invoke(): SendDiagnosticEvent = AndroidSendDiagnosticEvent(registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = DiagnosticEventRepository::class)) as DiagnosticEventRepository, registry.resolveService(ServiceKey(instanceId
        = "",
        type
            = GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest)
}
