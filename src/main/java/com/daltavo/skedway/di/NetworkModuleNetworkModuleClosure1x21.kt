/*
 * Koin definition yielding CheckInCenterService by handing the scope's Retrofit to
 * provideCheckInCenterService.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.api.CheckInCenterService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x21 : Function2<Scope, ParametersHolder, CheckInCenterService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): CheckInCenterService {
    // Koin's get throws if no Retrofit is bound, so nothing is created.
    return provideCheckInCenterService(scope.get<Retrofit>())
  }
}
