/*
 * Holds two shared composables for the bottom app bar: badge text showing
 * RefreshHomeState.availableActions, and a bar with its first item selected.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState

/**
 * The RowScope receiver means this can only be invoked inside a row-based slot.
 */
@Suppress("ObjectPropertyName", "ObjectLiteralToLambda", "ClassName")
internal object `ComposableSingletons$SkedwayBottomAppBarKt` {
  // Badge content: number of available actions
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(text = RefreshHomeState.availableActions.toString())
  }

  /**
   * first() throws on an empty list, so bottomAppBarItems must hold at least one item.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    SkedwayBottomAppBar(
        selectedItem = bottomAppBarItems.first(),
        bottomAppBarItems = bottomAppBarItems,
    )
  }
}
