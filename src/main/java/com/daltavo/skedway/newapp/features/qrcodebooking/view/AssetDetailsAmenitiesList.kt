/*
 * Shows each amenity's name as a subtitle row in a lazy list by acting as a function applied to a
 * LazyListScope.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity

internal class AssetDetailsAmenitiesList(
    private val amenities: List<Amenity>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Adds one item per amenity, in list order.
        scope.items(amenities) { amenity ->
            AssetDetailsSubtitle(amenity.name)
        }
    }
}
