/*
 * A Koin definition that creates a PrivacyPolicyViewModel from the scope's PrivacyPolicyRepository
 * and the Android context registered at startup.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.PrivacyPolicyViewModel
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x17 : (Scope, ParametersHolder) -> PrivacyPolicyViewModel {
    /**
     * Each invocation returns a fresh instance, and the parameters holder is not consulted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PrivacyPolicyViewModel =
        PrivacyPolicyViewModel(scope.get<PrivacyPolicyRepository>(), scope.androidContext())
}
