/*
 * Supplies a BookingViewModel when invoked by asking Koin for it against the given owner.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookingQuickActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BookingViewModel> {
    /**
     * The qualifier and optional parameter producer are passed through unchanged, and the owner's
     * ViewModelStore decides whether an existing instance is returned.
     */
    override fun invoke(): BookingViewModel {
        return owner.getViewModel(qualifier, BookingViewModel::class, parameters)
    }
}
