/*
 * Koin definition yielding GoalsApi by handing the scope's Retrofit to provideGoalsApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.GoalsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x19 : Function2<Scope, ParametersHolder, GoalsApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): GoalsApi {
    // The ParametersHolder argument plays no part in building the result.
    return provideGoalsApi(scope.get<Retrofit>())
  }
}
