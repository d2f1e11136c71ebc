/*
 * A Koin definition that constructs an AvailConfigViewModel with no dependencies, using neither
 * the scope nor the passed parameters.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.ui.compose.features.availconfig.AvailConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x19 : (Scope, ParametersHolder) -> AvailConfigViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AvailConfigViewModel =
        AvailConfigViewModel()
}
