package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.Composable

/**
 * Holds the cached composable lambdas used by [SkedwayBottomAppBar].
 */
object `ComposableSingletons$SkedwayBottomAppBarKt` {
  internal val `lambda-1`: @Composable () -> Unit =
      skedwayBottomAppBarPreview
}
