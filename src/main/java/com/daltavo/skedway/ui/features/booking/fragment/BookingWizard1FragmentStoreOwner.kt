/*
 * Turns a producer lambda into a function object that calls the producer again on each invoke,
 * without caching the result.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class BookingWizard1FragmentStoreOwner(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
