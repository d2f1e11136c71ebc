/*
 * Shows one amenity row: it picks the amenity by index, marks it checked when its id is in the
 * shared selected set, and passes AmenityItem a toggle that edits that set.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity

internal class AmenityItemContent(
    private val items: List<Amenity>,
    private val selectedProductIds: MutableState<Set<Int>>,
) {
  @Composable
  fun LazyItemScope.invoke(index: Int) {
    val amenity = items[index]
    val isSelected = amenity.id in selectedProductIds.value
    // Remembered per state holder and amenity, so recomposition reuses the same toggle.
    val onCheckedChange =
        remember(selectedProductIds, amenity) { AmenityToggle(amenity, selectedProductIds) }

    AmenityItem(amenity = amenity, isSelected = isSelected, onCheckedChange = onCheckedChange)
  }
}
