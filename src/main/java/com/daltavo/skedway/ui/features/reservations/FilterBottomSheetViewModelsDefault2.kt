/*
 * Turns a producer typed as Any into a producer of ViewModelStoreOwner by calling it and casting
 * the result.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FilterBottomSheetViewModelsDefault2(
  private val ownerProducer: () -> Any,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    // The producer runs on each invoke, and a result that is not a ViewModelStoreOwner throws
    // ClassCastException.
    return ownerProducer() as ViewModelStoreOwner
  }
}
