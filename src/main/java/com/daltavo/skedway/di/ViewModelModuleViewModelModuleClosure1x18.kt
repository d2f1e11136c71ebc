/*
 * A Koin definition that builds a ProductViewModel from a scope-resolved ProductRepository and the
 * Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.repository.subscription.ProductRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x18 : (Scope, ParametersHolder) -> ProductViewModel {
    /**
     * androidContext() fails unless Koin was started with an Android context registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProductViewModel =
        ProductViewModel(scope.get<ProductRepository>(), scope.androidContext())
}
