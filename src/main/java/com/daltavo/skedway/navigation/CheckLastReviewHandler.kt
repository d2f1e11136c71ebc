/*
 * Callback that leaves the current screen and then raises the home state's check-last-review flag.
 */
package com.daltavo.skedway.navigation

import androidx.navigation.NavHostController

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState

internal class CheckLastReviewHandler(private val navController: NavHostController) : (Boolean) -> Unit {
    override fun invoke(createdFrom: Boolean) {
        // True pops one entry off the back stack; false navigates to the "home" route with an
        // empty options block.
        if (createdFrom) {
            navController.popBackStack()
        } else {
            navController.navigate("home") {
            }
        }

        // Set after either branch has run, so the flag is raised on both paths.
        RefreshHomeState.checkLastReview = true
    }
}
