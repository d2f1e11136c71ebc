/*
 * A no-argument function that, each time it is invoked, asks Koin for the BoardingPassViewModel
 * tied to owner, passing the stored qualifier and parameters through unchanged.
 */
package com.daltavo.skedway.ui.features.boardingpass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.BoardingPassViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazily resolves the [BoardingPassViewModel] through Koin for the given owner. */
class NewBoardingPassActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Null qualifier and parameters are passed on as they are, which selects Koin's
        // unqualified definition with no extra parameters.
        return owner.getViewModel(qualifier, BoardingPassViewModel::class, parameters)
    }
}
