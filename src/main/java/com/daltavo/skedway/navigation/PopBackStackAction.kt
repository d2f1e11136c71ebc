/*
 * No-argument action that pops the back stack once; its body matches NavigateBackAction.
 */
package com.daltavo.skedway.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
