/*
 * Supplies a ViewModel on demand by asking Koin for a LockerViewModel tied to the given owner's
 * store, with the optional qualifier and parameter definition passed along.
 */
package com.daltavo.skedway.ui.features.locker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.LockerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the LockerViewModel through Koin for the fragment's viewModel delegate
class LockerQrCodeFragmentSpecialInlinedViewModelDefaultClosure(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> ViewModel {

  /**
   * Every call goes to Koin again, because this object keeps no cached instance of its own.
   */
  override fun invoke(): ViewModel =
    owner.getViewModel(qualifier, LockerViewModel::class, parameters)
}
