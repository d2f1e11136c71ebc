/*
 * Constructs a CatalogViewModel from the scope's ProductRepository and the Android context
 * registered with Koin.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.features.catalog.CatalogViewModel
import com.daltavo.skedway.repository.subscription.ProductRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x27 : (Scope, ParametersHolder) -> CatalogViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogViewModel {
        // The repository is resolved before the context, so a missing ProductRepository definition
        // fails first.
        return CatalogViewModel(scope.get<ProductRepository>(), scope.androidContext())
    }
}
