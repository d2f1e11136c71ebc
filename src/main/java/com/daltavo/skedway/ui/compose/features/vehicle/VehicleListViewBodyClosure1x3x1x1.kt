/*
 * Holds a view model, a vehicle and a nav controller, and when invoked marks that vehicle as
 * selected and then opens the vehicles register route.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.navigation.NavHostController
import com.daltavo.skedway.ui.compose.routes.VehiclesRoutes
import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel

internal class VehicleListViewBodyClosure1x3x1x1(
    private val viewModel: VehicleViewModel,
    private val skVehicle: SkVehicle,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The selection is stored before navigating, so it is already set on the view model when
        // the register destination opens.
        viewModel.setSelectedVehicle(skVehicle)
        navController.navigate(VehiclesRoutes.Register.routeName)
    }
}
