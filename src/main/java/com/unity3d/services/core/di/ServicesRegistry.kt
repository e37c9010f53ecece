package com.unity3d.services.core.di

/**
 * Holds one factory per [ServiceKey]. An entry is built on its first resolve, and the same
 * instance comes back on every resolve after that, so all the services that resolve one key share
 * it.
 */
class ServicesRegistry {
    @PublishedApi
    internal val services = mutableMapOf<ServiceKey, Lazy<*>>()

    /** Registers [factory] under the type it builds and [instanceId]. */
    inline fun <reified T : Any> register(instanceId: String = "", noinline factory: () -> T) {
        // Registering a key again replaces its entry. Type arguments are erased, so DataStores
        // differ only by instanceId.
        services[ServiceKey(instanceId, T::class)] = lazy(factory)
    }

    /**
     * The cast is unchecked: a wrong T fails at the caller's use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(key: ServiceKey): T =
        (services[key] ?: throw IllegalStateException("No service registered for $key")).value as T
}
