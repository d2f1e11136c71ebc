/*
 * A Koin definition that builds a NearbyBookingViewModel whenever it is invoked, without reading
 * the passed parameters.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.NearbyBookingRepository
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x1 : (Scope, ParametersHolder) -> NearbyBookingViewModel {
    /**
     * The repository is looked up in the given scope, so Koin throws if no definition is
     * registered for it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NearbyBookingViewModel =
        NearbyBookingViewModel(scope.get<NearbyBookingRepository>())
}
