/*
 * No-argument action that moves the user to the Bookings destination of the bottom app bar.
 */
package com.daltavo.skedway.navigation

import androidx.navigation.NavHostController

import com.daltavo.skedway.navigation.home.navigateSingleTopWithPopUpTo
import com.daltavo.skedway.ui.compose.components.BottomAppBarItem

internal class NavigateToBookingsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Navigation goes through the shared single-top, pop-up-to helper, given the Bookings
        // item.
        navController.navigateSingleTopWithPopUpTo(BottomAppBarItem.Bookings)
    }
}
