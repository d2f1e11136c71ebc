/*
 * Adapts a bottom bar item selection into navigation, by calling navigateSingleTopWithPopUpTo on
 * the held controller for the chosen item.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.navigation.NavHostController
import com.daltavo.skedway.navigation.home.navigateSingleTopWithPopUpTo
import com.daltavo.skedway.ui.compose.components.BottomAppBarItem

class NavigateItemAction(
	private val navController: NavHostController,
) : (BottomAppBarItem) -> Unit {
	override fun invoke(item: BottomAppBarItem) {
		navController.navigateSingleTopWithPopUpTo(item)
	}
}
