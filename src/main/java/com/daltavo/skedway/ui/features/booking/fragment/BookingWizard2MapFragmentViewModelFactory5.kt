/*
 * Chooses the ViewModelProvider.Factory for a view model: the owner's default factory when it
 * offers one, otherwise the fragment's own default factory.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BookingWizard2MapFragmentViewModelFactory5(
  private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  /**
   * Reading ownerDelegate.value resolves the owner; if it lacks
   * HasDefaultViewModelProviderFactory, the as? cast yields null and the fragment's factory is
   * used.
   */
  public override operator fun invoke(): ViewModelProvider.Factory =
      (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
