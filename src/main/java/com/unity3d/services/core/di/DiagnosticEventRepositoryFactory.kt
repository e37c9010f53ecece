/*
 * Creates a new AndroidDiagnosticEventRepository on every invoke and returns it typed as
 * DiagnosticEventRepository, without resolving anything.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

internal object DiagnosticEventRepositoryFactory : Function0<DiagnosticEventRepository> {
    public override fun invoke(): DiagnosticEventRepository = AndroidDiagnosticEventRepository()
}
