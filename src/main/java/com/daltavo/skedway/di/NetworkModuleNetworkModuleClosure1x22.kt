/*
 * Koin definition yielding HomeService by handing the scope's Retrofit to provideHomeService.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.api.HomeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x22 : Function2<Scope, ParametersHolder, HomeService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): HomeService {
    // The result has the service type named in this object's Function2 signature.
    return provideHomeService(scope.get<Retrofit>())
  }
}
