/*
 * Koin definition function that creates GoalsRepository as GoalsRepositoryImpl, combining the
 * Android context with a goals API from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.GoalsRepositoryImpl
import com.daltavo.skedway.repository.subscription.GoalsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x17 : Function2<Scope, ParametersHolder, GoalsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GoalsRepository {
        // The context comes from androidContext() rather than get(), so it needs the Android
        // context registered when Koin started.
        return GoalsRepositoryImpl(
            applicationContext = scope.androidContext(),
            goalsApi = scope.get()
        )
    }
}
