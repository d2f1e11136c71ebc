/*
 * Koin definition yielding ReservationService, built by provideHistoryApi from the scope's
 * Retrofit.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.api.ReservationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x20 : Function2<Scope, ParametersHolder, ReservationService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationService {
    // The provider's name differs from the returned type, so search by provideHistoryApi when
    // tracing it.
    return provideHistoryApi(scope.get<Retrofit>())
  }
}
