/*
 * Koin definition yielding ProductApi by handing the scope's Retrofit to provideProductApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.ProductApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x18 : Function2<Scope, ParametersHolder, ProductApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): ProductApi {
    // The Retrofit lookup runs each time Koin invokes this definition.
    return provideProductApi(scope.get<Retrofit>())
  }
}
