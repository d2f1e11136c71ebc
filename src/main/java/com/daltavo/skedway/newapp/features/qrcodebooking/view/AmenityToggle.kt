/*
 * Adds or removes one amenity's id in the shared selection set by assigning a new set; re-adding a
 * present id or removing an absent one leaves the contents unchanged.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity

internal class AmenityToggle(
    private val amenity: Amenity,
    private val selectedProductIds: MutableState<Set<Int>>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val selectedIds = selectedProductIds.value
        selectedProductIds.value =
            if (checked) selectedIds + amenity.id else selectedIds - amenity.id
    }
}
