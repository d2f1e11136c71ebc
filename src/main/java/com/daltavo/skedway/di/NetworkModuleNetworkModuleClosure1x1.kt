/*
 * Koin definition that builds an OkHttpClient.Builder from a context looked up in the scope.
 */
package com.daltavo.skedway.di

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x1 : Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OkHttpClient.Builder {
        // Values passed through parameters are ignored, so only the scope lookup feeds this call.
        return provideOkHttpClient(context = scope.get())
    }
}
