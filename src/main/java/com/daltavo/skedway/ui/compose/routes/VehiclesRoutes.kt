package com.daltavo.skedway.ui.compose.routes

sealed class VehiclesRoutes(val routeName: String) {
    // List of all vehicles
    object List: VehiclesRoutes("list")

    // Create a new vehicle
    object Register: VehiclesRoutes("register")
}
