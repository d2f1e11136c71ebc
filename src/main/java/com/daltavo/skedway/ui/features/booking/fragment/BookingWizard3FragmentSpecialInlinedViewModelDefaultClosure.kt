/*
 * Produces the BookingViewModel on demand through Koin, tied to the given store owner.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.BookingViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/* resolves the BookingViewModel through Koin */
class BookingWizard3FragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?,
) : Function0<BookingViewModel> {
    /**
     * The nullable qualifier and parameters function are passed through as given; null means no
     * named definition or no extra constructor parameters.
     */
    override fun invoke(): BookingViewModel = owner
        .getViewModel(qualifier, BookingViewModel::class, function)
}
