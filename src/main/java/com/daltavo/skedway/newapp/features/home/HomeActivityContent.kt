package com.daltavo.skedway.newapp.features.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

@Composable
fun HomeActivityContent(currentDestination: NavDestination?, navController: NavHostController) {
    HomeActivitySurfaceContent(currentDestination, navController).Content()
}
