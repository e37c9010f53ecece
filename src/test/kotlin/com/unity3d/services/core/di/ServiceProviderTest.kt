/*
 * Checks the registry that ServiceProvider.initialize builds on a Robolectric application context.
 * It tests that every factory resolves, that dependents get the shared instance for each key and
 * the right named policy, that the DataStores stay separate and take over the legacy identifier,
 * and that an unknown key fails with its name. JUnit creates a new test-class instance for each
 * test, so each test starts from a fresh registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.HandleAndroidInvocationsUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ByteStringStoreOuterClass.ByteStringStore

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val registry = ServiceProvider.initialize(context)

    /**
     * Looks up the reified type with an id, so resolve<GetRequestPolicy>("ad_req") reads
     * ("ad_req", GetRequestPolicy::class). T must be the registered type, not a subtype.
     */
    private inline fun <reified T : Any> resolve(instanceId: String = ""): T =
        registry.resolveService(ServiceKey(instanceId, T::class))

    /**
     * Stores are keyed by file name with type DataStore::class, which is the class resolve
     * computes for DataStore<ByteStringStore>.
     */
    private fun store(name: String): DataStore<ByteStringStore> = resolve(name)

    @Test
    fun everyFactoryResolves() {
        // One key for each factory registered in initialize, all under "", plus the two named
        // migrations. Resolving a key also builds everything it depends on.
        val keys = listOf(
            HttpClient::class, ByteStringDataSource::class, UniversalRequestDataSource::class,
            DeviceInfoRepository::class, MediationRepository::class, HandleAndroidInvocationsUseCase::class,
            GetClientInfo::class, HandleGatewayUniversalResponse::class, TriggerInitializeListener::class,
            InitializeBoldSDK::class, GetInitializationRequest::class, HandleGatewayInitializationResponse::class,
            GetUniversalRequestForPayLoad::class, GetUniversalRequestSharedData::class, GetSharedDataTimestamps::class,
            Load::class, Refresh::class, LegacyLoadUseCase::class, GetAdRequest::class, GetAdDataRefreshRequest::class,
            HandleGatewayAdResponse::class, AdRepository::class, CampaignStateRepository::class,
            GetOperativeEventApi::class, GetOperativeEventRequest::class, HandleGatewayEventResponse::class,
            OperativeEventRepository::class, OperativeEventObserver::class, GetDiagnosticEventRequest::class,
            DiagnosticEventRepository::class, SendDiagnosticEvent::class, GetDiagnosticEventBatchRequest::class,
        ).map { ServiceKey("", it) } + ServiceKey("idfi", DataMigration::class) + ServiceKey("auid", DataMigration::class)
        // 32 types plus 2 migrations match the 34 factory registrations, so a key added to or
        // dropped from the list shows up here.
        assertEquals(34, keys.size)
        // The key is the failure message. A missing dependency throws from resolveService before
        // this, naming its own key.
        keys.forEach { assertNotNull(it.toString(), registry.resolveService<Any>(it)) }
    }

    @Test
    fun initializationGetsTheInitPolicyAndSharesRepositories() {
        val initialize = resolve<InitializeBoldSDK>()
        // The two policies are distinct instances, so this assertion and the next one prove
        // initialization got "init_req" and not "ad_req".
        assertSame(resolve<GetRequestPolicy>("init_req"), initialize.getRequestPolicy)
        assertNotSame(resolve<GetRequestPolicy>("ad_req"), initialize.getRequestPolicy)
        // One session repository and one device-info repository are seen by both the request
        // builder and InitializeBoldSDK.
        assertSame(initialize.getInitializationRequest.sessionRepository, initialize.sessionRepository)
        assertSame(initialize.getInitializationRequest.deviceInfoRepository, initialize.deviceInfoRepository)
        assertSame(resolve<CoroutineScope>("sdk"), initialize.handleGatewayInitializationResponse.sdkScope)
    }

    @Test
    fun loadGetsTheAdPolicyAndSharesTheAdRepository() {
        val load = resolve<Load>()
        // Load gets the "ad_req" policy, and the AdRepository it holds is the one the response
        // handler writes through.
        assertSame(resolve<GetRequestPolicy>("ad_req"), load.getRequestPolicy)
        assertSame(resolve<HandleGatewayAdResponse>().adRepository, load.adRepository)
        // LegacyLoadUseCase wraps this same Load.
        assertSame(load, resolve<LegacyLoadUseCase>().load)
    }

    @Test
    fun refreshIsWiredIntoTheInvocationsUseCase() {
        val refresh = resolve<Refresh>()
        assertSame(resolve<GetAdDataRefreshRequest>(), refresh.getAdDataRefreshRequest)
        assertSame(resolve<GetRequestPolicy>("ad_req"), refresh.getRequestPolicy)
        // The invocations handler holds this same Refresh, so both reach one "ad_req" policy.
        assertSame(refresh, resolve<HandleAndroidInvocationsUseCase>().refresh)
    }

    @Test
    fun eventsShareTheirRepositories() {
        // The cast holds because the factory builds AndroidSendDiagnosticEvent, although the key's
        // type is SendDiagnosticEvent.
        val send = resolve<SendDiagnosticEvent>() as AndroidSendDiagnosticEvent
        assertSame(resolve<DiagnosticEventRepository>(), send.diagnosticEventRepository)
        // Observer and event API get one OperativeEventRepository.
        assertSame(resolve<OperativeEventObserver>().operativeEventRepository, resolve<GetOperativeEventApi>().operativeEventRepository)
    }

    @Test
    fun httpClientGetsTheRegisteredServices() {
        val client = resolve<HttpClient>()
        // The context is the one passed to initialize, registered as ("", Context::class).
        assertSame(context, client.context)
        assertSame(resolve<ISDKDispatchers>(), client.dispatchers)
        assertSame(resolve<SendDiagnosticEvent>(), client.sendDiagnosticEvent)
    }

    @Test
    fun dataSourcesKeepTheirStoresApart() = runBlocking {
        val glInfo = resolve<ByteStringDataSource>().dataStore
        val universalRequest = resolve<UniversalRequestDataSource>().universalRequestStore
        assertSame(store("glinfo.pb"), glInfo)
        assertSame(store("universal_request.pb"), universalRequest)
        // Writing "gl" to the glinfo store leaves the universal-request store at its default empty
        // data, which shows the two files are separate stores.
        val value = ByteString.copyFromUtf8("gl")
        glInfo.updateData { it.toBuilder().setData(value).build() }
        assertEquals(value, glInfo.data.first().data)
        assertTrue(universalRequest.data.first().data.isEmpty)
    }

    @Test
    fun legacyIdentifierMovesIntoItsStore() = runBlocking {
        val preferences = context.getSharedPreferences("idfi", Context.MODE_PRIVATE)
        // commit writes synchronously before the store is first resolved, so the migration created
        // with the store sees the old value.
        preferences.edit().putString("idfi", "legacy-idfi").commit()
        // The first read runs the migration: the store is empty and the key exists, so
        // "legacy-idfi" is copied in as UTF-8.
        assertEquals("legacy-idfi", store("idfi.pb").data.first().data.toStringUtf8())
        // cleanUp runs after the migrated value is written, so the old key is gone by now.
        assertFalse(preferences.contains("idfi"))
        // No "auid" preference was set, so shouldMigrate is false and that store keeps the default
        // empty data.
        assertTrue(store("auid.pb").data.first().data.isEmpty)
    }

    @Test
    fun unregisteredKeyThrowsNamingIt() {
        // GetRequestPolicy is registered only under "init_req" and "ad_req", so the "" key has no
        // entry.
        val error = assertThrows(IllegalStateException::class.java) { resolve<GetRequestPolicy>() }
        // The message embeds the ServiceKey, whose type text includes the class's Java name.
        assertTrue(error.message!!, error.message!!.contains(GetRequestPolicy::class.java.name))
    }
}
