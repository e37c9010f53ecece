/*
 * Builds TriggerInitializeListener from the registry's shared ISDKDispatchers, resolved under the
 * "" id.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.services.core.domain.ISDKDispatchers

 internal class TriggerInitializeListenerFactory(private val registry: ServicesRegistry): () -> TriggerInitializeListener{
 override operator fun invoke(): TriggerInitializeListener {
 	return ServiceProvider.provideTriggerInitializeListener(
 		registry.resolveService(ServiceKey(
 		"",
 		ISDKDispatchers::class)),
	)}}
