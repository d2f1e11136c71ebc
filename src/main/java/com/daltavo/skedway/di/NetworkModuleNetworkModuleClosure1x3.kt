/*
 * Koin definition producing Retrofit by passing the scope's OkHttpClient.Builder to
 * provideRetrofit.
 */
package com.daltavo.skedway.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkModuleNetworkModuleClosure1x3 : Function2<Scope, ParametersHolder, Retrofit> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
    // The API definitions in this package request Retrofit by type, which this definition can
    // supply.
    return provideRetrofit(scope.get<OkHttpClient.Builder>())
  }
}
