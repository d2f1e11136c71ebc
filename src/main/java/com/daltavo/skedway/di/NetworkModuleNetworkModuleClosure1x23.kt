/*
 * Koin definition yielding ProfileService by handing the scope's Retrofit to
 * provideProfileService.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.api.ProfileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x23 : Function2<Scope, ParametersHolder, ProfileService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileService {
    // The Retrofit is resolved from the same scope Koin passes into this invocation.
    return provideProfileService(scope.get<Retrofit>())
  }
}
