/*
 * Supplies an AnswerViewModel on demand: each invoke asks Koin for that class's view model, scoped
 * to the captured owner, and passes the optional qualifier and parameters through.
 */
package com.daltavo.skedway.ui.features.scheduling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.AnswerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SchedulingViewActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    /**
     * The result is typed only as ViewModel, so callers must cast it to use it as AnswerViewModel.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(
            qualifier,
            AnswerViewModel::class,
            parameters
        )
    }

}
