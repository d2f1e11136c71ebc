/*
 * Resolves a ProductViewModel through Koin each time it is invoked, scoped to the stored
 * ViewModelStoreOwner.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.ProductViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookingQuickActivitySpecialInlinedViewModelDefaultClosure2(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ProductViewModel> {
    /**
     * The result is tied to the owner's store, so repeated calls on one live owner are expected to
     * see the same view model, built with the given qualifier and parameters.
     */
    override fun invoke(): ProductViewModel {
        return owner.getViewModel(qualifier, ProductViewModel::class, parameters)

    }
}
