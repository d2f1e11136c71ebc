/*
 * A zero-argument function that returns, on every call, the same Fragment it was constructed with.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FilterBottomSheetViewModelsDefault11(
  private val thisViewModels: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment {
    return thisViewModels
  }
}
