/*
 * Builds the app shell: a full-screen diagonal gradient sits behind a transparent Scaffold, and
 * the caller's content is placed inside it. The top and bottom bars appear only when their flags
 * are set. The caller owns the bottom-bar selection: the selected item comes in as a parameter and
 * changes go back out through the callback. A preview wraps the shell in the theme.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.newapp.theme.SkedwayTheme
import com.daltavo.skedway.ui.compose.components.BottomAppBarItem
import com.daltavo.skedway.ui.compose.components.SkedwayBottomAppBar
import com.daltavo.skedway.ui.compose.components.bottomAppBarItems
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintCool

/**
 * With the defaults, neither bar is shown and the first entry of bottomAppBarItems is selected.
 * That list must not be empty, because first() throws on an empty list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SkedwayApp(
    bottomAppBarItemSelected: BottomAppBarItem = bottomAppBarItems.first(),
    onBottomAppBarItemSelectedChange: (BottomAppBarItem) -> Unit = {},
    onCatalogButtonClicked: () -> Unit = {},
    isShowTopBar: Boolean = false,
    isShowBottomBar: Boolean = false,
    content: @Composable () -> Unit
) {
    // The gradient runs from lilacLight at the top-left to mintCool at the bottom-right, which is
    // the default span of linearGradient.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    0.0f to lilacLight,
                    1.0f to mintCool
                )
            )
    ) {
        // Transparent scaffold so the gradient background shows through
        Scaffold(
            topBar = {
                if (isShowTopBar) {
                    // The title is empty, so this bar only takes up space at the top.
                    CenterAlignedTopAppBar(title = { })
                }
            },
            bottomBar = {
                if (isShowBottomBar) {
                    // Nothing is stored here. Item changes and catalog clicks go straight to the
                    // caller, who must pass the new selection back in.
                    SkedwayBottomAppBar(
                        bottomAppBarItemSelected,
                        items = bottomAppBarItems,
                        onItemChange = onBottomAppBarItemSelectedChange,
                        onCatalogButtonClicked = onCatalogButtonClicked
                    )
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0.dp),
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // Because contentWindowInsets is zero, the padding holds only the heights of the
                // visible bars. With both bars hidden it is zero.
                content()
            }
        }
    }
}

@Preview
@Composable
private fun SkedwayAppPreview() {
    SkedwayTheme {
        // Both bars are hidden and the content is empty, so the preview shows only the gradient.
        SkedwayApp { }
    }
}
