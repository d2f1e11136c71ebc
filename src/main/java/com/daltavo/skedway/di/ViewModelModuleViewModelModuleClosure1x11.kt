/*
 * A Koin definition that creates a NewSpaceViewModel from the scope's NewSpaceRepository and the
 * application's Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.NewSpaceViewModel
import com.daltavo.skedway.repository.subscription.NewSpaceRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x11 : (Scope, ParametersHolder) -> NewSpaceViewModel {
    /**
     * Both lookups fail with a Koin exception if the repository or the Android context is not
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NewSpaceViewModel =
        NewSpaceViewModel(scope.get<NewSpaceRepository>(), scope.androidContext())
}
