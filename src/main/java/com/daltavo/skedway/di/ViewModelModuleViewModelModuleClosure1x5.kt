/*
 * Assembles a BoardingPassViewModel from BoardingPassRepository, ProductRepository and the Android
 * context, all supplied through the Koin scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.BoardingPassViewModel
import com.daltavo.skedway.repository.subscription.BoardingPassRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x5 : (Scope, ParametersHolder) -> BoardingPassViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BoardingPassViewModel {
        // Resolution runs in argument order, so both repositories are looked up before
        // androidContext, which throws when Koin was started without a context.
        return BoardingPassViewModel(scope.get<BoardingPassRepository>(), scope.get<ProductRepository>(), scope.androidContext())
    }
}
