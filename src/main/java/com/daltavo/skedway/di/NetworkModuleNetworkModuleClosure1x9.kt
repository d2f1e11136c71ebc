/*
 * Koin definition yielding VehicleApi by handing the scope's Retrofit to provideVehicleApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.VehicleApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x9 : Function2<Scope, ParametersHolder, VehicleApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): VehicleApi {
    // The call parameters are not used; only the scope's Retrofit is needed.
    return provideVehicleApi(scope.get<Retrofit>())
  }
}
