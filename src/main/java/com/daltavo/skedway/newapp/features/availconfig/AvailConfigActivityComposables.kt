/*
 * Nests the activity's content as three lambdas, each passed as content to the one before it.
 * lambda3 applies SkedwayTheme around lambda2, which wraps lambda1 in a Surface; lambda1 reads the
 * current context and a remembered navigation controller and hands both to AvailConfigNavHost.
 */
package com.daltavo.skedway.newapp.features.availconfig

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.navigation.availconfig.AvailConfigNavHost
import com.daltavo.skedway.newapp.theme.SkedwayTheme

object AvailConfigActivityComposables {
    val lambda1 = @Composable {
        val context = LocalContext.current
        val navController = rememberNavController()

        AvailConfigNavHost(context, navController)
    }
    val lambda2 = @Composable {
        Surface(content = lambda1)
    }
    val lambda3 = @Composable {
        SkedwayTheme(content = lambda2)
    }
}
