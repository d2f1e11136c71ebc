/*
 * Koin definition function that assembles ProductRepository as ProductRepositoryImpl from the
 * products API, four DAOs and the Android context; each must be registered before the first
 * resolution.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.ProductRepositoryImpl
import com.daltavo.skedway.repository.subscription.ProductRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x16 : Function2<Scope, ParametersHolder, ProductRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductRepository {
        // Arguments are resolved in the listed order, and androidContext() needs Koin to have been
        // started with an Android context.
        return ProductRepositoryImpl(
            productsApi = scope.get(),
            productTypesDao = scope.get(),
            siteDao = scope.get(),
            buildingsDao = scope.get(),
            floorsDao = scope.get(),
            context = scope.androidContext()
        )
    }
}
