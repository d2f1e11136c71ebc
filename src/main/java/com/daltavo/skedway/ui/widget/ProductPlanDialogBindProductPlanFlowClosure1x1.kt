package com.daltavo.skedway.ui.widget

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.daltavo.skedway.ui.compose.routes.ProductRoutes

/**
 * Builds the navigation graph of the product plan flow.
 *
 * @param state The state of the product screen.
 * @param dialog The dialog that hosts the flow.
 * @param navController The NavHostController that controls the navigation within the flow.
 */
internal class ProductPlanDialogBindProductPlanFlowClosure1x1(
    private val state: State<ProductUiState>,
    private val dialog: ProductPlanDialog,
    private val navController: NavHostController
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Registers the home and info destinations.
     *
     * @param navHost The NavGraphBuilder that is used to build the NavGraph.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(
            ProductRoutes.Home.routeName,
            content = ProductPlanDialogBindProductPlanFlowClosure1x1x1(state, dialog, navController)
        )

        navHost.composable(
            ProductRoutes.Info.routeName,
            content = ProductPlanDialogBindProductPlanFlowClosure1x1x2(dialog, navController)
        )
    }

}
