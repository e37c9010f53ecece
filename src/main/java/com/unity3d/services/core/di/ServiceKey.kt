package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names one entry of a [ServicesRegistry]: the service's type and, where several instances of
 * that type are registered, the instance id that tells them apart ("" for the only one).
 */
data class ServiceKey(val instanceId: String, val type: KClass<*>)
