/*
 * Koin definition yielding PrivacyPolicyApi by handing the scope's Retrofit to
 * providePrivacyPolicyApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.PrivacyPolicyApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x17 : Function2<Scope, ParametersHolder, PrivacyPolicyApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): PrivacyPolicyApi {
    // Retrofit must be resolvable in this scope, or Koin's get throws.
    return providePrivacyPolicyApi(scope.get<Retrofit>())
  }
}
