/*
 * Wires the SDK's object graph into lazy registry entries. Services with dependencies get factory
 * classes; those with none get plain constructor lambdas. Named request policies, one shared
 * coroutine scope and four protobuf-backed DataStores are added alongside. On a first resolve, a
 * factory resolves each dependency key, building those on demand too, and passes them to a provide
 * function that only calls a constructor. The DataStore helpers and the legacy-identifier
 * migration deal with files on disk, and the rest keeps no state beyond the instances the registry
 * caches.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.google.protobuf.ByteString
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignStateRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleAndroidInvocationsUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Builds the SDK's services. [initialize] registers every factory of this package in a new
 * [ServicesRegistry]; the factories resolve their dependencies there and hand them to the
 * provide functions below, in the order these declare them.
 */
object ServiceProvider {
    /**
     * Nothing is built here: register only stores lazy entries, so the order of these calls does
     * not matter, and a missing dependency surfaces as IllegalStateException only when something
     * first resolves it. Each entry is keyed by its id and the type its lambda or factory returns,
     * so every dependent of a key shares one instance. Registering a key twice keeps the later
     * factory. Factories must not depend on each other in a cycle, because the lazy entry would
     * call its factory again while still building it and recurse until the stack overflows.
     */
    fun initialize(context: Context): ServicesRegistry = ServicesRegistry().apply {
        // T is inferred from the lambda, so the key is ("", Context::class), and HttpClient gets
        // this same context object.
        register("") { context }
        register("", HttpClientFactory(this))
        // Both migration factories are keyed by DataMigration::class, told apart by the ids "idfi"
        // and "auid" that the "idfi.pb" and "auid.pb" stores below look up.
        register("idfi", IdfiDataMigrationFactory(this))
        register("auid", AuidDataMigrationFactory(this))
        register("", ByteStringDataSourceFactory(this))
        register("", UniversalRequestDataSourceFactory(this))
        register("", DeviceInfoRepositoryFactory(this))
        register("", MediationRepositoryFactory(this))
        register("", HandleAndroidInvocationsUseCaseFactory(this))
        register("", GetClientInfoFactory(this))
        register("", HandleGatewayUniversalResponseFactory(this))
        register("", TriggerInitializeListenerFactory(this))
        register("", InitializeBoldSDKFactory(this))
        register("", GetInitializationRequestFactory(this))
        register("", HandleGatewayInitializationResponseFactory(this))
        register("", GetUniversalRequestForPayLoadFactory(this))
        register("", GetUniversalRequestSharedDataFactory(this))
        register("", GetSharedDataTimestampsFactory)
        register("", LoadFactory(this))
        register("", RefreshFactory(this))
        register("", LegacyLoadUseCaseFactory(this))
        register("", GetAdRequestFactory(this))
        register("", GetAdDataRefreshRequestFactory(this))
        register("", HandleGatewayAdResponseFactory(this))
        register("", AdRepositoryFactory)
        register("", CampaignStateRepositoryFactory(this))
        register("", GetOperativeEventApiFactory(this))
        register("", GetOperativeEventRequestFactory(this))
        register("", HandleGatewayEventResponseFactory)
        // OperativeEventRepositoryFactory is a single object, but each registry's lazy entry still
        // calls it just once, giving one repository per registry.
        register("", OperativeEventRepositoryFactory)
        register("", OperativeEventObserverFactory(this))
        register("", GetDiagnosticEventRequestFactory(this))
        register("", DiagnosticEventRepositoryFactory)
        register("", SendDiagnosticEventFactory(this))
        register("", GetDiagnosticEventBatchRequestFactory)

        // No-argument services: each lambda runs on the first resolve of its type under "", and
        // that instance is shared from then on.
        register("") { AlternativeFlowReader() }
        register("") { AndroidGetWebViewContainerUseCase() }
        register("") { BackgroundWorker() }
        register("") { ConfigFileFromLocalStorage() }
        register("") { DeveloperConsentRepository() }
        register("") { DynamicDeviceInfoDataSource() }
        register("") { EventObservers() }
        register("") { ExecuteAdViewerRequest() }
        register("") { GatewayClient() }
        register("") { GetAndroidAdPlayerContext() }
        register("") { GetWebViewBridgeUseCase() }
        register("") { HandleOpenUrl() }
        register("") { ISDKDispatchers() }
        register("") { LegacyUserConsentRepository() }
        register("") { MediationDataSource() }
        register("") { PrivacyDeviceInfoDataSource() }
        register("") { SDKPropertiesManager() }
        register("") { SendPrivacyUpdateRequest() }
        register("") { SessionRepository() }
        register("") { StaticDeviceInfoDataSource() }
        register("") { StorageManager() }
        register("") { TriggerInitializationCompletedRequest() }
        // Two distinct GetRequestPolicy instances: "init_req" goes to initialization and "ad_req"
        // to Load and Refresh. None is registered under "", so resolving GetRequestPolicy with
        // that id throws.
        register("init_req") { GetRequestPolicy() }
        register("ad_req") { GetRequestPolicy() }
        // One scope for everything that resolves ("sdk", CoroutineScope::class), such as
        // HandleGatewayInitializationResponse. Its SupervisorJob keeps one failing child from
        // cancelling the others, and its work runs on Dispatchers.Default.
        register("sdk") { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

        // Each store is keyed by its file name with type DataStore::class, the erased class of
        // DataStore<ByteStringStore>. Because the entry is lazy, each file gets one DataStore per
        // registry; DataStore expects only one active instance per file in a process.
        register("glinfo.pb") { byteStringDataStore(context, "glinfo.pb") }
        register("universal_request.pb") { byteStringDataStore(context, "universal_request.pb") }
        // The migration is resolved inside the lambda, so it, and its SharedPreferences lookup, is
        // built only when this store is first resolved. The store applies it on its first read.
        register("idfi.pb") { byteStringDataStore(context, "idfi.pb", resolveService(ServiceKey("idfi", DataMigration::class))) }
        register("auid.pb") { byteStringDataStore(context, "auid.pb", resolveService(ServiceKey("auid", DataMigration::class))) }
    }

    /** A store kept in the file [name] of the app's files dir, run through [migrations] on its first read. */
    private fun byteStringDataStore(
        context: Context,
        name: String,
        vararg migrations: DataMigration<ByteStringStore>,
    ): DataStore<ByteStringStore> =
        DataStoreFactory.create(ByteStringStoreSerializer, migrations = migrations.toList()) { File(context.filesDir, name) }

    /**
     * Stores ByteStringStore as its protobuf encoding. DataStore falls back to defaultValue while
     * the file does not exist, so a fresh store reads as the default instance with empty data,
     * which is the case the legacy migration's shouldMigrate checks for.
     */
    private object ByteStringStoreSerializer : Serializer<ByteStringStore> {
        override val defaultValue: ByteStringStore = ByteStringStore.getDefaultInstance()

        /**
         * Parses the whole stream as one ByteStringStore message; a malformed file makes parseFrom
         * throw InvalidProtocolBufferException.
         */
        override suspend fun readFrom(input: InputStream): ByteStringStore = ByteStringStore.parseFrom(input)

        override suspend fun writeTo(t: ByteStringStore, output: OutputStream) = t.writeTo(output)
    }

    /**
     * Moves an identifier that an older version kept in the app's SharedPreferences, in a file and
     * under a key both named [name], into an empty store, and then drops it from the preferences.
     */
    private fun legacyIdentifierMigration(context: Context, name: String) = object : DataMigration<ByteStringStore> {
        // Opened when the migration object is created, from the private preferences file named
        // after the identifier.
        private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

        // Migrates only into a store whose data field is empty and only when the old key exists.
        // An identifier already in the store is never overwritten, and a device with no old value
        // keeps the default.
        override suspend fun shouldMigrate(currentData: ByteStringStore): Boolean =
            currentData.data.isEmpty && preferences.contains(name)

        // Copies the stored string into data as UTF-8 bytes and keeps any other fields of the
        // current message. For example, a stored "legacy-idfi" becomes the 11 bytes of that text.
        override suspend fun migrate(currentData: ByteStringStore): ByteStringStore =
            currentData.toBuilder().setData(ByteString.copyFromUtf8(preferences.getString(name, ""))).build()

        // DataStore calls this after the migrated value is written, so the old key is dropped only
        // once the store holds it. apply updates the in-memory preferences at once and writes the
        // file in the background, so contains returns false right away.
        override suspend fun cleanUp() {
            preferences.edit().remove(name).apply()
        }
    }

    /**
     * Migration for the value kept under "idfi" in the preferences file of the same name;
     * initialize hands it to the "idfi.pb" store.
     */
    fun provideIdfiDataMigration(context: Context): DataMigration<ByteStringStore> =
        legacyIdentifierMigration(context, "idfi")

    /**
     * Same migration for "auid", handed to the "auid.pb" store.
     */
    fun provideAuidDataMigration(context: Context): DataMigration<ByteStringStore> =
        legacyIdentifierMigration(context, "auid")

    /**
     * Plain constructor call. SendDiagnosticEvent comes from the registry, so the client reports
     * through the same shared sender as every other service.
     */
    fun provideHttpClient(
        configFileFromLocalStorage: ConfigFileFromLocalStorage,
        alternativeFlowReader: AlternativeFlowReader,
        dispatchers: ISDKDispatchers,
        sendDiagnosticEvent: SendDiagnosticEvent,
        context: Context,
    ): HttpClient = HttpClient(configFileFromLocalStorage, alternativeFlowReader, dispatchers, sendDiagnosticEvent, context)

    /**
     * Takes whichever store its factory passes; ServiceProviderTest shows this is the "glinfo.pb"
     * store.
     */
    fun provideByteStringDataSource(dataStore: DataStore<ByteStringStore>): ByteStringDataSource =
        ByteStringDataSource(dataStore)

    /**
     * Receives the "universal_request.pb" store from UniversalRequestDataSourceFactory, which is
     * kept apart from the glinfo store.
     */
    fun provideUniversalRequestDataSource(universalRequestStore: DataStore<ByteStringStore>): UniversalRequestDataSource =
        UniversalRequestDataSource(universalRequestStore)

    /**
     * Combines the three device-info sources, each a no-argument service shared under the "" id.
     */
    fun provideDeviceInfoRepository(
        staticDeviceInfoDataSource: StaticDeviceInfoDataSource,
        dynamicDeviceInfoDataSource: DynamicDeviceInfoDataSource,
        privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
    ): DeviceInfoRepository = DeviceInfoRepository(staticDeviceInfoDataSource, dynamicDeviceInfoDataSource, privacyDeviceInfoDataSource)

    fun provideMediationRepository(mediationDataSource: MediationDataSource): MediationRepository =
        MediationRepository(mediationDataSource)

    /**
     * Returns a HandleAndroidInvocationsUseCase, the type it is registered under. Its Refresh is
     * the registry's shared instance, so invocations and direct refreshes use one Refresh and one
     * "ad_req" policy.
     */
    fun provideGetAndroidExposureUseCase(
        getAndroidAdPlayerContext: GetAndroidAdPlayerContext,
        getOperativeEventApi: GetOperativeEventApi,
        refresh: Refresh,
        handleOpenUrl: HandleOpenUrl,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        campaignStateRepository: CampaignStateRepository,
        sendPrivacyUpdateRequest: SendPrivacyUpdateRequest,
        sendDiagnosticEvent: SendDiagnosticEvent,
    ): HandleAndroidInvocationsUseCase = HandleAndroidInvocationsUseCase(
        getAndroidAdPlayerContext, getOperativeEventApi, refresh, handleOpenUrl, sessionRepository,
        deviceInfoRepository, campaignStateRepository, sendPrivacyUpdateRequest, sendDiagnosticEvent,
    )

    fun provideGetClientInfo(sessionRepository: SessionRepository, mediationRepository: MediationRepository): GetClientInfo =
        GetClientInfo(sessionRepository, mediationRepository)

    fun provideHandleGatewayUniversalResponse(
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
    ): HandleGatewayUniversalResponse = HandleGatewayUniversalResponse(sessionRepository, deviceInfoRepository)

    fun provideTriggerInitializeListener(dispatchers: ISDKDispatchers): TriggerInitializeListener =
        TriggerInitializeListener(dispatchers)

    /**
     * Initialization gets the "init_req" policy plus the same session and device-info repositories
     * that its request builder receives, so both work on one instance of each.
     */
    fun provideInitializeBoldSDK(
        dispatchers: ISDKDispatchers,
        getInitializationRequest: GetInitializationRequest,
        getRequestPolicy: GetRequestPolicy,
        handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
        gatewayClient: GatewayClient,
        sessionRepository: SessionRepository,
        eventObservers: EventObservers,
        triggerInitializeListener: TriggerInitializeListener,
        sendDiagnosticEvent: SendDiagnosticEvent,
        diagnosticEventRepository: DiagnosticEventRepository,
        deviceInfoRepository: DeviceInfoRepository,
        storageManager: StorageManager,
        sdkPropertiesManager: SDKPropertiesManager,
    ): InitializeBoldSDK = InitializeBoldSDK(
        dispatchers, getInitializationRequest, getRequestPolicy, handleGatewayInitializationResponse, gatewayClient,
        sessionRepository, eventObservers, triggerInitializeListener, sendDiagnosticEvent, diagnosticEventRepository,
        deviceInfoRepository, storageManager, sdkPropertiesManager,
    )

    fun provideGetInitializationRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        getClientInfo: GetClientInfo,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        legacyUserConsentRepository: LegacyUserConsentRepository,
    ): GetInitializationRequest = GetInitializationRequest(
        getUniversalRequestForPayLoad, getClientInfo, sessionRepository, deviceInfoRepository, legacyUserConsentRepository,
    )

    /**
     * Receives the shared "sdk" CoroutineScope rather than a scope of its own.
     */
    fun provideHandleGatewayInitializationResponse(
        triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
        sessionRepository: SessionRepository,
        sdkScope: CoroutineScope,
    ): HandleGatewayInitializationResponse =
        HandleGatewayInitializationResponse(triggerInitializationCompletedRequest, sessionRepository, sdkScope)

    fun provideGetUniversalRequestForPayLoad(
        getUniversalRequestSharedData: GetUniversalRequestSharedData,
    ): GetUniversalRequestForPayLoad = GetUniversalRequestForPayLoad(getUniversalRequestSharedData)

    /**
     * GetUniversalRequestForPayLoad wraps this shared-data builder. The initialization, ad,
     * refresh and operative-event paths all receive that one shared instance.
     */
    fun provideGetUniversalRequestSharedData(
        getSharedDataTimestamps: GetSharedDataTimestamps,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        developerConsentRepository: DeveloperConsentRepository,
    ): GetUniversalRequestSharedData = GetUniversalRequestSharedData(
        getSharedDataTimestamps, sessionRepository, deviceInfoRepository, developerConsentRepository,
    )

    /**
     * Takes no arguments but is still built through a factory, so CampaignStateRepository and
     * GetUniversalRequestSharedData receive the same instance.
     */
    fun provideGetSharedDataTimestamps(): GetSharedDataTimestamps = GetSharedDataTimestamps()

    /**
     * Load gets the "ad_req" policy and the same AdRepository instance that
     * HandleGatewayAdResponse receives.
     */
    fun provideLoad(
        dispatchers: ISDKDispatchers,
        getAdRequest: GetAdRequest,
        getRequestPolicy: GetRequestPolicy,
        handleGatewayAdResponse: HandleGatewayAdResponse,
        sessionRepository: SessionRepository,
        gatewayClient: GatewayClient,
        adRepository: AdRepository,
    ): Load = Load(
        dispatchers, getAdRequest, getRequestPolicy, handleGatewayAdResponse, sessionRepository, gatewayClient, adRepository,
    )

    fun provideRefresh(
        dispatchers: ISDKDispatchers,
        getAdDataRefreshRequest: GetAdDataRefreshRequest,
        getRequestPolicy: GetRequestPolicy,
        gatewayClient: GatewayClient,
    ): Refresh = Refresh(dispatchers, getAdDataRefreshRequest, getRequestPolicy, gatewayClient)

    /**
     * Wraps the shared Load itself, so the legacy path uses the same policy and AdRepository as
     * direct loads.
     */
    fun provideLegacyLoadUseCase(
        dispatchers: ISDKDispatchers,
        load: Load,
        adRepository: AdRepository,
        sendDiagnosticEvent: SendDiagnosticEvent,
        sessionRepository: SessionRepository,
    ): LegacyLoadUseCase = LegacyLoadUseCase(dispatchers, load, adRepository, sendDiagnosticEvent, sessionRepository)

    fun provideGetAdRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        campaignStateRepository: CampaignStateRepository,
    ): GetAdRequest = GetAdRequest(getUniversalRequestForPayLoad, sessionRepository, deviceInfoRepository, campaignStateRepository)

    /**
     * Same four dependencies as provideGetAdRequest, in the same order, but builds the refresh
     * request type.
     */
    fun provideGetAdDataRefreshRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        campaignStateRepository: CampaignStateRepository,
    ): GetAdDataRefreshRequest =
        GetAdDataRefreshRequest(getUniversalRequestForPayLoad, sessionRepository, deviceInfoRepository, campaignStateRepository)

    fun provideHandleGatewayAdResponse(
        adRepository: AdRepository,
        getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
        getWebViewBridge: GetWebViewBridgeUseCase,
        dispatchers: ISDKDispatchers,
        deviceInfoRepository: DeviceInfoRepository,
        handleAndroidInvocationsUseCase: HandleAndroidInvocationsUseCase,
        sessionRepository: SessionRepository,
        campaignStateRepository: CampaignStateRepository,
        executeAdViewerRequest: ExecuteAdViewerRequest,
        sendDiagnosticEvent: SendDiagnosticEvent,
        getOperativeEventApi: GetOperativeEventApi,
    ): HandleGatewayAdResponse = HandleGatewayAdResponse(
        adRepository, getWebViewContainerUseCase, getWebViewBridge, dispatchers, deviceInfoRepository,
        handleAndroidInvocationsUseCase, sessionRepository, campaignStateRepository, executeAdViewerRequest,
        sendDiagnosticEvent, getOperativeEventApi,
    )

    fun provideAdRepository(): AdRepository = AdRepository()

    fun provideCampaignStateRepository(getSharedDataTimestamps: GetSharedDataTimestamps): CampaignStateRepository =
        CampaignStateRepository(getSharedDataTimestamps)

    /**
     * The observer and GetOperativeEventApi share one OperativeEventRepository. The observer also
     * gets the universal-request data source and the shared background worker.
     */
    fun provideOperativeEventObserver(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        dispatchers: ISDKDispatchers,
        operativeEventRepository: OperativeEventRepository,
        universalRequestDataSource: UniversalRequestDataSource,
        backgroundWorker: BackgroundWorker,
    ): OperativeEventObserver = OperativeEventObserver(
        getUniversalRequestForPayLoad, dispatchers, operativeEventRepository, universalRequestDataSource, backgroundWorker,
    )
}
