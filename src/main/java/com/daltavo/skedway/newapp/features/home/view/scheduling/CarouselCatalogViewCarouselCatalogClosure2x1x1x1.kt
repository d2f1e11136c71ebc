/*
 * Builds the catalog row's content as a function object that a lazy row calls with its scope,
 * adding one CatalogItem per type and sending each click to the shared callback.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.daltavo.skedway.model.entity.SkType

/**
 * Content of the catalog row: one clickable item per catalog type.
 */
internal class CarouselCatalogViewCarouselCatalogClosure2x1x1x1(
    private val catalogTypes: List<SkType>,
    private val onCatalogItemClick: (SkType) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Items appear in list order, an empty list adds none, and with no key given each item is
        // tracked by its position.
        lazyRow.items(catalogTypes) { type ->
            CatalogItem(
                iconSvg = type.iconSvg,
                itemColor = type.primaryColorHex,
                onClick = { onCatalogItemClick(type) }
            )
        }
    }
}
