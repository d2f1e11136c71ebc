/*
 * Koin definition yielding NewHomeApi, built by provideHomeApi from the scope's Retrofit.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.NewHomeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x5 : Function2<Scope, ParametersHolder, NewHomeApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): NewHomeApi {
    // The provider is provideHomeApi, though the returned type is NewHomeApi.
    return provideHomeApi(scope.get<Retrofit>())
  }
}
