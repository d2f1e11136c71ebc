package com.daltavo.skedway.navigation

import androidx.navigation.NavHostController

private class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
