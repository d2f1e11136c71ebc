/*
 * Koin definition function that returns UserAccountImpl for UserAccountRepository; unlike the
 * others, the implementation name has no Repository suffix.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.UserAccountImpl
import com.daltavo.skedway.repository.subscription.UserAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x13 : Function2<Scope, ParametersHolder, UserAccountRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAccountRepository {
        // Its only input, the user account API, is looked up in the scope by type.
        return UserAccountImpl(
            userAccountApi = scope.get()
        )
    }
}
