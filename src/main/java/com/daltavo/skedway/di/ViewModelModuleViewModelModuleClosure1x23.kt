/*
 * A Koin definition that builds a ReservationViewModel from the ReservationRepository in the
 * newapp network repository package.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.features.reservations.ReservationViewModel
import com.daltavo.skedway.newapp.network.repository.ReservationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x23 : (Scope, ParametersHolder) -> ReservationViewModel {
    /**
     * Resolution throws if that ReservationRepository type has no registered definition in the
     * scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel =
        ReservationViewModel(scope.get<ReservationRepository>())
}
