/*
 * Nests three composable lambdas so the theme wraps a Surface, which in turn wraps the navigation
 * host built from the current context.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.daltavo.skedway.ui.compose.features.availconfig.ui.theme.SkedwayTheme
import com.daltavo.skedway.ui.compose.navigation.SkedwayNavHost

/**
 * rememberNavController keeps the same controller across recompositions of this lambda.
 */
internal val availConfigNavHostContent: @Composable () -> Unit = {
    SkedwayNavHost(LocalContext.current, rememberNavController())
}

internal val availConfigSurfaceContent: @Composable () -> Unit = {
    Surface(content = availConfigNavHostContent)
}

internal val availConfigThemedContent: @Composable () -> Unit = {
    SkedwayTheme(content = availConfigSurfaceContent)
}
