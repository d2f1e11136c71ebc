/*
 * Koin definition function that builds PrivacyPolicyRepository as PrivacyPolicyRepositoryImpl,
 * with the privacy policy API supplied by the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.PrivacyPolicyRepositoryImpl
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x15 : Function2<Scope, ParametersHolder, PrivacyPolicyRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrivacyPolicyRepository {
        // If no definition for that API exists, this get() call throws.
        return PrivacyPolicyRepositoryImpl(
            privacyPolicyApi = scope.get()
        )
    }
}
