/*
 * Koin definition function that creates WizardRepository as WizardRepositoryImpl, with a wizard
 * API taken from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.WizardRepositoryImpl
import com.daltavo.skedway.repository.subscription.WizardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x2 : Function2<Scope, ParametersHolder, WizardRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WizardRepository {
        // Fails with a Koin resolution error if no wizard API is defined.
        return WizardRepositoryImpl(
            wizardApi = scope.get()
        )
    }
}
