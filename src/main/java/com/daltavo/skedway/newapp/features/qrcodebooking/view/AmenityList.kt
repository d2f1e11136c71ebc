/*
 * Adds one lazy-list item per amenity, and all rows share one row renderer and one selection
 * state; a null list adds no items.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity

internal class AmenityList(
    private val amenities: List<Amenity>?,
    private val selectedProductIds: MutableState<Set<Int>>,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    amenities?.let { items ->
      val content = AmenityItemContent(items, selectedProductIds)
      // No key is given, so rows are tracked by position; the content type is worked out per index
      // through ItemContentTypeAt.
      scope.items(
          count = items.size,
          key = null,
          contentType = ItemContentTypeAt(NullItemKey, items),
          itemContent = { index -> with(content) { invoke(index) } },
      )
    }
  }
}
