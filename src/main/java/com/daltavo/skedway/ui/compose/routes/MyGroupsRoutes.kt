package com.daltavo.skedway.ui.compose.routes

sealed class MyGroupsRoutes(val routeName: String) {
    object Main: MyGroupsRoutes("main")

    // List of groups
    object List: MyGroupsRoutes("list")

    // Create a new group
    object New: MyGroupsRoutes("new")
}
