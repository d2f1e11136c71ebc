/*
 * Koin definition function that builds HomeRepository as HomeRepositoryImpl from a home service
 * and the product types DAO, both resolved from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.implementation.HomeRepositoryImpl
import com.daltavo.skedway.newapp.network.repository.HomeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x20 : Function2<Scope, ParametersHolder, HomeRepository> {
    /**
     * The reservation and product definitions also request the product types DAO, so all three get
     * whatever definition Koin holds for it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRepository =
        HomeRepositoryImpl(
            homeService = scope.get(),
            productTypesDao = scope.get(),
        )
}
