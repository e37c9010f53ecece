// Stand-in for the ads SDK's data sources, part of the ad service that is not rebuilt here: each
// class only keeps what it is built with.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import unnamed.ByteStringStoreOuterClass.ByteStringStore

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)

class UniversalRequestDataSource(val universalRequestStore: DataStore<ByteStringStore>)

class DynamicDeviceInfoDataSource

class MediationDataSource

class PrivacyDeviceInfoDataSource

class StaticDeviceInfoDataSource
