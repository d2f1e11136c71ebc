/*
 * Returns the ViewModelStore belonging to a lazily resolved owner.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FilterBottomSheetViewModelsDefault8(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // The owner is resolved here on first access unless something read it earlier, which defers
    // creating it until a store is needed.
    return ownerDelegate.value.viewModelStore
  }
}
