/*
 * Gives the view model store of the lazily resolved owner. The first invoke forces the Lazy to
 * resolve.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class BookingWizard1FragmentViewModelStore(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
