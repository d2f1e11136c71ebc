/*
 * Shows a centered prompt above a horizontally scrolling row with one catalog entry per element of
 * uiState.catalogTypes, in list order. Tapping an entry sends that entry's SkType back through the
 * callback, so the caller decides what happens. The composable keeps no state of its own.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.home.state.CatalogUiState
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * If catalogTypes is empty, the prompt still shows, with an empty row below it.
 */
@Composable
internal fun CarouselCatalogContent(
    uiState: CatalogUiState,
    onCarouselCatalogItemClick: (SkType) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // There is no bottom padding because the Column's 16.dp spacing already separates the
        // prompt from the row.
        Text(
            text = stringResource(R.string.what_would_you_like_to_book_today),
            modifier =
                Modifier
                    .padding(24.dp, 12.dp, 24.dp, 0.dp),
            color = greenCadet400,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center
        )

        // The 16.dp content padding insets the first and last items, while scrolled items can
        // still reach the row's edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each click lambda captures its own type, so the callback reports the entry that was
            // actually tapped.
            items(uiState.catalogTypes) { type ->
                CatalogItem(
                    iconSvg = type.iconSvg,
                    iconColorHex = type.primaryColorHex,
                    onItemClick = { onCarouselCatalogItemClick(type) }
                )
            }
        }
    }
}
