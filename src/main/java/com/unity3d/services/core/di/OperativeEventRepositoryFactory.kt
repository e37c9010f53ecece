/*
 * Stateless factory object that builds a new OperativeEventRepository each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

internal object OperativeEventRepositoryFactory : Function0<OperativeEventRepository> {
    public override fun invoke(): OperativeEventRepository = OperativeEventRepository()
}
