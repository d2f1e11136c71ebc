/*
 * Composable that reads the current Android Context from LocalContext and passes it, along with
 * the given controller, to SkedwayNavHost.
 */
package com.daltavo.skedway.newapp.features.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.daltavo.skedway.navigation.SkedwayNavHost

@Composable
fun SkedwayNavHostContent(
	navController: NavHostController,
) {
	val localContext: Context = LocalContext.current

	SkedwayNavHost(
		localContext,
		navController,
	)
}
