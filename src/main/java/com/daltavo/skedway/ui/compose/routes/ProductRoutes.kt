/*
 * A closed set of product destinations, each holding its route string.
 */
package com.daltavo.skedway.ui.compose.routes

sealed class ProductRoutes(val routeName: String) {
    object Home: ProductRoutes("home")

    object Info: ProductRoutes("info")
}
