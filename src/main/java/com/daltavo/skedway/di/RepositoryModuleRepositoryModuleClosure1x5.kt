/*
 * Koin definition function that builds BoardingPassRepositoryImpl around the BoardingPassApi
 * resolved from the calling scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.BoardingPassApi
import com.daltavo.skedway.repository.impl.BoardingPassRepositoryImpl
import com.daltavo.skedway.repository.subscription.BoardingPassRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x5 :
    Function2<Scope, ParametersHolder, BoardingPassRepository> {
    /**
     * Resolution happens on each invoke, so a BoardingPassApi must already be defined when the
     * repository is first requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BoardingPassRepository =
        BoardingPassRepositoryImpl(scope.get<BoardingPassApi>())
}
