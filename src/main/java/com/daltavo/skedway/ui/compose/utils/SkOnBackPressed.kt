/*
 * Runs the given callback instead of the default back handling while this is in composition.
 */
package com.daltavo.skedway.ui.compose.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun SkOnBackPressed(onBackPressed: () -> Unit) {
    BackHandler(onBack = onBackPressed)
}
