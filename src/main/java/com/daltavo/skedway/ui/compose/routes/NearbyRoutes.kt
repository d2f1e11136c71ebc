/*
 * A closed set of nearby-feature destinations, each a singleton holding its route name string.
 */
package com.daltavo.skedway.ui.compose.routes

sealed class NearbyRoutes(val routeName: String) {
    object Map: NearbyRoutes("map")

    object Search: NearbyRoutes("search")

    object Booking: NearbyRoutes("booking")

    object Scheduling: NearbyRoutes("scheduling")
}
