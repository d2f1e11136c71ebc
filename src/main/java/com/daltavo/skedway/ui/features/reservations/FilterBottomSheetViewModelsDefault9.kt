/*
 * Supplies CreationExtras for a view model lookup, preferring an explicit producer and otherwise
 * falling back to the owner's default extras.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FilterBottomSheetViewModelsDefault9(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // The lazy owner is resolved only when extrasProducer is null.
    return extrasProducer?.invoke() ?: run {
      val owner = ownerDelegate.value
      // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty.
      if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
      else CreationExtras.Empty
    }
  }
}
