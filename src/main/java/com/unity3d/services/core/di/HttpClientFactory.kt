/*
 * Builds the HttpClient from five registry lookups passed positionally to
 * ServiceProvider.provideHttpClient: the local config file source, the alternative flow reader,
 * the dispatchers, the diagnostic event sender and the Android Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient

 internal class HttpClientFactory(private val registry: ServicesRegistry): () -> HttpClient{
 override operator fun invoke(): HttpClient {
 	// All five lookups use an empty instance name and run on each invoke, so the registry must
 	// already hold a Context when the client is built.
 	return ServiceProvider.provideHttpClient(
 		registry.resolveService(ServiceKey(
 		"",
 		ConfigFileFromLocalStorage::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		AlternativeFlowReader::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		ISDKDispatchers::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SendDiagnosticEvent::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		Context::class)),
 	)}}
