package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the cached composable lambdas used by [TypeItemInfoContent].
 */
object `ComposableSingletons$TypeItemInfoContentKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit =
      typeItemInfoCloseLabel
}
