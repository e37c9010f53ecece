/*
 * Assembles a HandleAndroidInvocationsUseCase from nine registry lookups: the ad player context,
 * the operative event API, Refresh, HandleOpenUrl, the session, device-info and campaign-state
 * repositories, the privacy update sender and the diagnostic event sender. These are passed
 * positionally to ServiceProvider.provideGetAndroidExposureUseCase, and its result is returned as
 * the requested type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.HandleAndroidInvocationsUseCase
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

 internal class HandleAndroidInvocationsUseCaseFactory(private val registry: ServicesRegistry): () -> HandleAndroidInvocationsUseCase{
 override operator fun invoke(): HandleAndroidInvocationsUseCase {
 	// Each of the nine keys uses an empty instance name, and they are resolved anew on every
 	// invoke. GetOperativeEventApi is the type GetOperativeEventApiFactory builds from two further
 	// lookups.
 	return ServiceProvider.provideGetAndroidExposureUseCase(
 		registry.resolveService(ServiceKey(
 		"",
 		GetAndroidAdPlayerContext::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		GetOperativeEventApi::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		Refresh::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		HandleOpenUrl::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SessionRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DeviceInfoRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		CampaignStateRepository::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SendPrivacyUpdateRequest::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		SendDiagnosticEvent::class)),
	)}}
