/*
 * Koin definition yielding AvailSetupConfigApi by handing the scope's Retrofit to
 * provideAvailSetupConfigApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.AvailSetupConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x24 : Function2<Scope, ParametersHolder, AvailSetupConfigApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): AvailSetupConfigApi {
    // Without a Retrofit binding in this scope, resolution fails before the provider runs.
    return provideAvailSetupConfigApi(scope.get<Retrofit>())
  }
}
