/*
 * No-argument action that pops the navigation back stack once per call.
 */
package com.daltavo.skedway.navigation

import androidx.navigation.NavHostController

internal class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
