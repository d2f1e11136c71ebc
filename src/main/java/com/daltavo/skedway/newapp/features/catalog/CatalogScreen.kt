/*
 * Shows the product types as a two-column grid of cards under a back toolbar, on a lilac-to-mint
 * gradient. A click on a card goes to onCatalogItemClick. A click on a card's info icon stores
 * that type in a local state, which opens a dialog with its details. The dialog state is held with
 * remember, not rememberSaveable, so an open dialog is not restored after a configuration change.
 */
package com.daltavo.skedway.newapp.features.catalog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.components.SkToolbar
import com.daltavo.skedway.ui.compose.components.CatalogBaseItemView
import com.daltavo.skedway.ui.compose.components.TypeItemInfoContent
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.utils.SkUtils

@Composable
fun CatalogScreen(
    context: Context,
    skTypes: List<SkType>,
    onCatalogItemClick: (SkType) -> Unit = {},
    onCatalogBackClick: () -> Unit = {},
) {
    // Null means no dialog is open; any SkType means the info dialog for that type is showing.
    val infoType = remember { mutableStateOf<SkType?>(null) }

    // The top padding is the status bar height plus 16 dp, so the toolbar starts below the status
    // bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(0.0f to lilacLight, 1.0f to mintCool))
            .padding(start = 24.dp, top = SkUtils.getStatusBarHeight(context) + 16.dp, end = 24.dp)
    ) {
        SkToolbar(
            title = stringResource(R.string.title_catalog),
            navigationIcon = painterResource(R.drawable.ic_back),
            onNavigationClick = onCatalogBackClick
        )
        // Fixed(2) splits the width into two equal columns, with 16 dp between columns and between
        // rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each card captures its own item in both callbacks, so a click reports the type of
            // the card that was touched.
            items(skTypes) { item ->
                CatalogBaseItemView(
                    baseTitle = item.name,
                    baseIcon = item.iconSvg,
                    iconColor = item.primaryColorHex,
                    onBaseItemClick = { onCatalogItemClick(item) },
                    onBaseItemInfoClick = { infoType.value = item }
                )
            }
        }
    }

    // The dialog is composed outside the Column and only while a type is set. Dismissing it and
    // the content's own onDismiss both clear the state, which closes it.
    infoType.value?.let { type ->
        Dialog(onDismissRequest = { infoType.value = null }) {
            Surface(shape = RoundedCornerShape(16.dp), color = Color.White) {
                TypeItemInfoContent(skType = type, onDismiss = { infoType.value = null })
            }
        }
    }
}
