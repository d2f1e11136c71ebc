/*
 * Koin definition yielding WizardApi by handing the scope's Retrofit to provideWizardApi.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.WizardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x4 : Function2<Scope, ParametersHolder, WizardApi> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): WizardApi {
    // Resolution fails here unless a Retrofit binding is reachable from the scope.
    return provideWizardApi(scope.get<Retrofit>())
  }
}
