/*
 * Serves as the content lambda for one product-grid cell: it looks up the entry at the given
 * index, treats it as an SkType, and hands its name, icon and colours plus per-item click handlers
 * to ItemProductsSection.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.ItemProductsSection
import kotlin.jvm.internal.Lambda

// Renders the product section entry for the item at the given grid index.
class ProductsSectionItemContent(
    private val items: List<Any?>,
    private val onProductClick: (skType: SkType) -> Unit,
    private val onProductInfoClick: (skType: SkType) -> Unit,
) : Lambda<Unit>(4),
    (LazyGridItemScope, Int, Composer, Int) -> Unit
{
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        // Every entry in items must be an SkType and index must lie within the list; otherwise the
        // cast or the lookup throws.
        val skType = items[index] as SkType

        // Each click handler is built from the shared callback and this cell's skType.
        ItemProductsSection(
            name = skType.name,
            iconSvg = skType.iconSvg,
            primaryColorHex = skType.primaryColorHex,
            secondaryColorHex = skType.secondaryColorHex,
            onProductClick = ProductClick(
                onProductClick = onProductClick,
                skType = skType,
            ),
            onProductInfoClick = ProductInfoClick(
                onProductInfoClick = onProductInfoClick,
                skType = skType,
            ),
        )
    }
}
