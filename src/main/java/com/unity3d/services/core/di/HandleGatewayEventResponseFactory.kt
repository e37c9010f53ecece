/*
 * Creates a new HandleGatewayAndroidEventResponse on every invoke and exposes it as
 * HandleGatewayEventResponse, with no dependencies and no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

internal object HandleGatewayEventResponseFactory : Function0<HandleGatewayEventResponse> {
    public override fun invoke(): HandleGatewayEventResponse = HandleGatewayAndroidEventResponse()
}
