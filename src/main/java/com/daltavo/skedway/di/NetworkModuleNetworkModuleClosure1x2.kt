/*
 * Koin definition yielding NearbyBookingApi by handing the scope's Retrofit to
 * provideNearbyBookingApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.NearbyBookingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x2 : Function2<Scope, ParametersHolder, NearbyBookingApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): NearbyBookingApi {
    // Retrofit is resolved by type, so a Retrofit binding must exist in the scope.
    return provideNearbyBookingApi(scope.get<Retrofit>())
  }
}
