/*
 * Resolves a BookingViewModel through Koin's getViewModel on the given owner and passes the
 * optional qualifier and parameter producer through unchanged. The instance is kept in that
 * owner's ViewModelStore, and the declared return type is plain ViewModel.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.BookingViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class BookingWizard1FragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        with(owner) {
            return getViewModel<BookingViewModel>(qualifier, parameters = parameters)
        }
    }
}
