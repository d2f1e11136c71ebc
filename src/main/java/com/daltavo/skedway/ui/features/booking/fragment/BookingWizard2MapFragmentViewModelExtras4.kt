/*
 * Produces the CreationExtras used when a view model is created, trying several sources in a fixed
 * order.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BookingWizard2MapFragmentViewModelExtras4(
  private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  /**
   * The caller's extrasProducer wins when given; otherwise the owner's default extras, if it has a
   * default factory; otherwise CreationExtras.Empty. The owner is only resolved when no producer
   * is given.
   */
  public override operator fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
