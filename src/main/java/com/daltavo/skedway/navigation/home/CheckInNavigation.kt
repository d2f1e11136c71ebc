/*
 * Registers a check-in destination that only displays its route text, and adds a NavController
 * extension that navigates there.
 */
package com.daltavo.skedway.navigation.home

import androidx.compose.material.Text
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Both functions share this route, so destination and navigation calls stay matched.
 */
const val checkInRoute = "checkIn"

fun NavGraphBuilder.checkInScreen() {
    composable(route = checkInRoute) {
        Text(text = checkInRoute)
    }
}

fun NavController.navigateToCheckIn(navOptions: NavOptions? = null) {
    this.navigate(checkInRoute, navOptions)
}
