/*
 * Supplies a NewHomeViewModel on each invoke by calling Koin's getViewModel on the stored owner.
 * It passes the NewHomeViewModel class along with the optional qualifier and the optional
 * parameters supplier exactly as they were given.
 */
package com.daltavo.skedway.ui.features.home

import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.NewHomeViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NewHomeViewModel {
    override fun invoke(): NewHomeViewModel {
        return owner.getViewModel(
            qualifier,
            NewHomeViewModel::class,
            parameters
        )
    }
}
