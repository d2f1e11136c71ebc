/*
 * A Koin definition that constructs a SearchViewModel with no dependencies, ignoring the scope and
 * the parameters.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.ui.compose.features.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x21 : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel =
        SearchViewModel()
}
