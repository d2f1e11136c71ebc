/*
 * Koin definition function that builds a NearbyBookingRepository as NearbyBookingRepositoryImpl,
 * taking its API, context and DAO from the scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.impl.NearbyBookingRepositoryImpl
import com.daltavo.skedway.repository.subscription.NearbyBookingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x1 : Function2<Scope, ParametersHolder, NearbyBookingRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NearbyBookingRepository {
        // Each scope.get() resolves by the constructor parameter's type, so a missing definition
        // fails here, when the repository is created.
        return NearbyBookingRepositoryImpl(
            nearbyBookingApi = scope.get(),
            context = scope.get(),
            dao = scope.get(),
        )
    }
}
