/*
 * Builds the body of one lazy-list row: it reads the vehicle at the row's index and shows it as a
 * card. Tapping the card records that vehicle as selected in the shared view model, then navigates
 * to the vehicle register route.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.daltavo.skedway.ui.compose.components.SkVehicleCard
import com.daltavo.skedway.ui.compose.routes.VehiclesRoutes
import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel

class VehicleListBodyItemsDefault4(
    private val items: List<SkVehicle>,
    private val viewModel: VehicleViewModel,
    private val navController: NavHostController
) {
    // Shows the card of the vehicle at the given position of the lazy list
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val vehicle = items[index]
        SkVehicleCard(vehicle) {
            // The selection is made before the navigate call, so it is already set when the route
            // change is requested.
            viewModel.selectVehicle(vehicle)
            navController.navigate(VehiclesRoutes.Register.routeName)
        }
    }
}
