package com.daltavo.skedway.ui.compose.components

import androidx.compose.runtime.Composable

/**
 * Holds the cached composable lambdas used by [SkHeader].
 */
object `ComposableSingletons$SkHeaderKt` {
  internal val `lambda-1`: @Composable () -> Unit =
      skHeaderBackIcon
}
