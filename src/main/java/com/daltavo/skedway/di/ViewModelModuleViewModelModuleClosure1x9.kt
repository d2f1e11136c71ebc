/*
 * Builds a BookingViewModel from the scope's BookingRepository and the Android context registered
 * with Koin.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.repository.subscription.BookingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x9 : (Scope, ParametersHolder) -> BookingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingViewModel {
        // The repository argument comes first, so it is resolved before androidContext, which
        // throws if Koin holds no Android context.
        return BookingViewModel(
            scope.get<BookingRepository>(),
            scope.androidContext(),
        )
    }
}
