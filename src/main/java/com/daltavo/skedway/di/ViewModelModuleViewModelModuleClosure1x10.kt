/*
 * A Koin definition that builds a new LockerViewModel from a LockerRepository resolved in the
 * scope, plus the Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.LockerViewModel
import com.daltavo.skedway.repository.subscription.LockerRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x10 : (Scope, ParametersHolder) -> LockerViewModel {
    /**
     * androidContext() throws unless a context was registered when Koin was started.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LockerViewModel =
        LockerViewModel(scope.get<LockerRepository>(), scope.androidContext())
}
