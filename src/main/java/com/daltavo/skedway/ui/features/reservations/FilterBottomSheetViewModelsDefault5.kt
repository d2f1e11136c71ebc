/*
 * Supplies the ViewModelProvider.Factory for a view model lookup: the default factory of the
 * lazily resolved owner when it offers one, otherwise the fragment's own default factory.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FilterBottomSheetViewModelsDefault5(
  private val thisViewModels: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the lazy owner on first use, and later calls reuse that same owner.
    val owner = ownerDelegate.value
    val factory: ViewModelProvider.Factory
    if (owner is HasDefaultViewModelProviderFactory) {
      factory = owner.defaultViewModelProviderFactory
      return factory
    }
    return thisViewModels.defaultViewModelProviderFactory
  }
}
