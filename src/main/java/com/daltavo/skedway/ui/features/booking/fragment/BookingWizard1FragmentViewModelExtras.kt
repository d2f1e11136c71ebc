/*
 * Picks the creation extras used to build a view model.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class BookingWizard1FragmentViewModelExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A given extras producer always takes precedence, and the lazy owner is then never touched.
    val factory = extrasProducer?.invoke()?:run { 
      val owner = ownerDelegate.value
      // Without a producer, the lazy owner is resolved, and its default extras are used only if it
      // supplies a default factory. Otherwise the extras are empty.
      val factory = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        CreationExtras.Empty
      }
      factory
    }
    return factory
  }
}
