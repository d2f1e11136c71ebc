/*
 * A Koin definition that creates a GoalsViewModel from the scope's GoalsRepository.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.GoalsRepository
import com.daltavo.skedway.ui.compose.features.goals.GoalsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x22 : (Scope, ParametersHolder) -> GoalsViewModel {
    /**
     * A fresh view model is built on each call; a missing repository definition makes Koin throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GoalsViewModel =
        GoalsViewModel(scope.get<GoalsRepository>())
}
