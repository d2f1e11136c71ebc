/*
 * Resolves a LockerViewModel through Koin's getViewModel each time it is invoked, scoped to the
 * given ViewModelStoreOwner. The optional qualifier and parameter supplier are passed on
 * unchanged, and the result is returned typed as ViewModel.
 */
package com.daltavo.skedway.ui.features.locker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.LockerViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LockerResultFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = owner.getViewModel(qualifier, LockerViewModel::class, function)
}
