package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.Composable

/** Bottom app bar with the first item selected, used by [SkedwayBottomAppBar]'s preview. */
@JvmField
internal val skedwayBottomAppBarPreview: @Composable () -> Unit = {
    SkedwayBottomAppBar(
        bottomAppBarItems.first(),
        items = bottomAppBarItems
    )
}
