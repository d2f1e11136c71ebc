/*
 * Renders a horizontal row of catalog type icons inside a padded light card on the home screen,
 * wrapped in a shimmer placeholder. CarouselCatalog walks the state's catalogTypes and hands each
 * type's SVG string and hex color to CatalogItem. Taps travel back up as the whole SkType. A
 * preview feeds it sample types.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.getFromHex
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.home.state.CatalogUiState
import com.daltavo.skedway.newapp.utils.ShimmerCarouselItem
import com.daltavo.skedway.ui.compose.components.RoundedLightCard
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.SkUtils

@Composable
fun CarouselCatalog(
    uiState: CatalogUiState,
    onCarouselCatalogItemClick: (SkType) -> Unit = {},
) {
    // Shows the shimmer placeholder while no catalog types are loaded
    ShimmerCarouselItem(isLoading = uiState.catalogTypes.isEmpty()) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RoundedLightCard {
                LazyRow {
                    items(uiState.catalogTypes) {
                        // Inside onItemClick, `it` still refers to the current SkType from items,
                        // because the click lambda takes no parameter, so each tile reports its
                        // own type.
                        CatalogItem(it.iconSvg, it.primaryColorHex, onItemClick = {
                            onCarouselCatalogItemClick(it)
                        })
                    }
                }
            }
        }
    }
}

@Composable
fun CatalogItem(
    iconSvg: String?,
    iconColorHex: String?,
    onItemClick: () -> Unit = {},
) {
    // The modifier order matters: background comes before clickable, so the tap area covers the
    // full 48dp rounded white tile.
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(simpleWhite,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                onItemClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // A null iconSvg yields a null painter, leaving the tile as an empty but still clickable
        // square.
        val iconSvgPainter = iconSvg?.convertSvgToPainter()
        if(iconSvgPainter != null) {
            // The icon is 20dp, centred in the 48dp tile. It is tinted with the parsed hex color,
            // falling back to mintBlack when no hex is given.
            Icon(
                painter = iconSvgPainter,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconColorHex?.getFromHex() ?: mintBlack
            )
        }
    }
}

@Composable
@Preview
private fun CarouselCatalogPreview() {
    // The preview builds three non-empty sample types so it shows populated content rather than
    // the shimmer.
    val items = listOf(
        SkUtils.getProductTypeBy(LocalContext.current, 1),
        SkUtils.getProductTypeBy(LocalContext.current, 2),
        SkUtils.getProductTypeBy(LocalContext.current, 4)
    )
    val catalogUiState = CatalogUiState(catalogTypes = items)

    CarouselCatalog(catalogUiState)
}
