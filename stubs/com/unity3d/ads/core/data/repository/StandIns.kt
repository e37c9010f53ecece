// Stand-in for the ads SDK's repositories, part of the ad service that is not rebuilt here: each
// class only keeps what it is built with.
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

interface DiagnosticEventRepository

class AndroidDiagnosticEventRepository : DiagnosticEventRepository

class AdRepository

class DeveloperConsentRepository

class LegacyUserConsentRepository

class OperativeEventRepository

class SessionRepository

class CampaignStateRepository(val getSharedDataTimestamps: GetSharedDataTimestamps)

class MediationRepository(val mediationDataSource: MediationDataSource)

class DeviceInfoRepository(
    val staticDeviceInfoDataSource: StaticDeviceInfoDataSource,
    val dynamicDeviceInfoDataSource: DynamicDeviceInfoDataSource,
    val privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
)
