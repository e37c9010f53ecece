/*
 * Builds a DeviceInfoRepository by resolving the static, dynamic and privacy device-info data
 * sources from the registry and passing them to ServiceProvider.provideDeviceInfoRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.DeviceInfoRepository

 internal class DeviceInfoRepositoryFactory(private val registry: ServicesRegistry): () -> DeviceInfoRepository{
 override operator fun invoke(): DeviceInfoRepository {
 	// The arguments are positional, so their order must match the provider's parameter list, and
 	// all three keys use an empty instance name.
 	return ServiceProvider.provideDeviceInfoRepository(
 		registry.resolveService(ServiceKey(
 		"",
 		StaticDeviceInfoDataSource::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		DynamicDeviceInfoDataSource::class)),
 		registry.resolveService(ServiceKey(
 		"",
 		PrivacyDeviceInfoDataSource::class)),
	)}}
