/*
 * Koin definition that produces BookingApi by handing provideBookingApi a retrofit instance from
 * the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.BookingApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkModuleNetworkModuleClosure1x11 : Function2<Scope, ParametersHolder, BookingApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BookingApi {
        // A new BookingApi comes from each call this definition receives, and the parameters are
        // ignored.
        return provideBookingApi(retrofit = scope.get())
    }
}
