/*
 * Koin definition yielding BoardingPassApi by handing the scope's Retrofit to
 * provideBoardingPassApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.BoardingPassApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x7 : Function2<Scope, ParametersHolder, BoardingPassApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): BoardingPassApi {
    // The scope must already hold a Retrofit, or Koin throws before the provider is called.
    return provideBoardingPassApi(scope.get<Retrofit>())
  }
}
