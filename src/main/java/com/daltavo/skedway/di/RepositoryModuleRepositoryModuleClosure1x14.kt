/*
 * Koin definition function that creates MyGroupsRepository as MyGroupsRepositoryImpl from a scoped
 * groups API and the Android context.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.MyGroupsRepositoryImpl
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x14 : Function2<Scope, ParametersHolder, MyGroupsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyGroupsRepository {
        // androidContext() works only when Koin was started with an Android context registered;
        // otherwise this resolution throws.
        return MyGroupsRepositoryImpl(
            myGroupsApi = scope.get(),
            applicationContext = scope.androidContext(),
        )
    }
}
