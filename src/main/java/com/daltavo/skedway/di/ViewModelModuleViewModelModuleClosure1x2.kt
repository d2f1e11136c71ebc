/*
 * A Koin definition that creates a WizardViewModel from the WizardRepository resolved in the
 * scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.WizardRepository
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x2 : (Scope, ParametersHolder) -> WizardViewModel {
    /**
     * Koin throws if no WizardRepository definition is registered; the parameters are not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WizardViewModel =
        WizardViewModel(scope.get<WizardRepository>())
}
