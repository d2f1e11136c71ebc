/*
 * Koin definition yielding SmartBookingApi, built by provideBookingSuggestApi from the scope's
 * Retrofit.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.SmartBookingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x8 : Function2<Scope, ParametersHolder, SmartBookingApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): SmartBookingApi {
    // The provider is provideBookingSuggestApi, though the returned type is SmartBookingApi.
    return provideBookingSuggestApi(scope.get<Retrofit>())
  }
}
