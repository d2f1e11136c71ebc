/*
 * Koin definition function that builds BookingRepositoryImpl, passing the BookingApi resolved from
 * the scope as the named bookingApi argument.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.BookingApi
import com.daltavo.skedway.repository.impl.BookingRepositoryImpl
import com.daltavo.skedway.repository.subscription.BookingRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x9 : Function2<Scope, ParametersHolder, BookingRepository> {
    /**
     * No other dependencies are read, and a missing BookingApi definition surfaces here as a Koin
     * resolution exception.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BookingRepository {
        return BookingRepositoryImpl(
            bookingApi = scope.get<BookingApi>()
        )
    }
}
