/*
 * Koin definition yielding DigitalIdApi, built by provideVirtualBadgeApi from the scope's
 * Retrofit.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.DigitalIdApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x6 : Function2<Scope, ParametersHolder, DigitalIdApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalIdApi {
    // The provider's name does not match the returned DigitalIdApi type.
    return provideVirtualBadgeApi(scope.get<Retrofit>())
  }
}
