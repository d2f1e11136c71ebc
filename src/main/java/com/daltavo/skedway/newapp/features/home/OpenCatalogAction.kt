/*
 * Invoking it calls navigateToCatalog on the held navigation controller, so it can be passed
 * wherever a no-argument callback is expected.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.navigation.NavHostController
import com.daltavo.skedway.navigation.home.navigateToCatalog

class OpenCatalogAction(
	private val navController: NavHostController,
) : () -> Unit {
	override fun invoke() {
		navController.navigateToCatalog()
	}
}
