/*
 * A Koin definition that creates a NewUserAccountViewModel backed by UserAccountRepository, rather
 * than a repository named after the view model, plus the Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.NewUserAccountViewModel
import com.daltavo.skedway.repository.subscription.UserAccountRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x13 : (Scope, ParametersHolder) -> NewUserAccountViewModel {
    /**
     * Koin throws if UserAccountRepository or the Android context is missing from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NewUserAccountViewModel =
        NewUserAccountViewModel(scope.get<UserAccountRepository>(), scope.androidContext())
}
