/*
 * Wraps a Koin view-model lookup as a Function0: each invoke resolves NewUserAccountViewModel from
 * the stored owner, qualifier and parameter supplier.
 */
package com.daltavo.skedway.ui.features.login

import androidx.lifecycle.ViewModelStoreOwner

import com.daltavo.skedway.model.NewUserAccountViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserChangePasswordActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<NewUserAccountViewModel> {

    override operator fun invoke(): NewUserAccountViewModel {
        // The ViewModelStore belongs to the owner, so repeated calls on one owner return the
        // instance already held there.
        return this.owner.getViewModel(this.qualifier, NewUserAccountViewModel::class, this.parameters)
    }
}
