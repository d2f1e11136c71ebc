/*
 * A Koin definition that creates an AnswerViewModel, wiring in the AnswerRepository from the scope
 * and the Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.AnswerViewModel
import com.daltavo.skedway.repository.subscription.AnswerRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x12 : (Scope, ParametersHolder) -> AnswerViewModel {
    /**
     * A new instance is built on every call; the parameters holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnswerViewModel =
        AnswerViewModel(scope.get<AnswerRepository>(), scope.androidContext())
}
