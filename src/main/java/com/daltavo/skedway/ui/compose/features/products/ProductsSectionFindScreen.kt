/*
 * Lays the given product types out in a vertical grid, each cell drawn with the type's name, SVG
 * icon and primary and secondary hex colours. Taps on a cell or on its info button go to the
 * caller's callbacks with that type.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.ItemProductsSection

/** The Find hub: a grid of the product types, each opening its screen or its info. */
@Composable
fun ProductsSectionFindScreen(
    productList: List<SkType>,
    onClick: (SkType) -> Unit,
    onClickInfo: (SkType) -> Unit,
    @Suppress("UNUSED_PARAMETER") productOnboarding: Boolean = false,
) {
    // Adaptive fits as many columns as allow at least 155dp each: on a 360dp screen, 328dp remain
    // after padding, giving two columns of about 156dp with the 16dp gap.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(155.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each lambda captures its own product, so the callbacks receive the tapped type, not an
        // index.
        items(productList) { product ->
            ItemProductsSection(
                productTitle = product.name,
                productIcon = product.iconSvg,
                iconColor = product.primaryColorHex,
                backgroundColor = product.secondaryColorHex,
                onProductClick = { onClick(product) },
                onProductInfoClick = { onClickInfo(product) },
            )
        }
    }
}
