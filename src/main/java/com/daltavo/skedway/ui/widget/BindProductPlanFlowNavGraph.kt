/*
 * Registers two composable destinations, a home screen and an info screen, on a navigation graph,
 * sharing one dialog and one controller between them.
 */
package com.daltavo.skedway.ui.widget

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.daltavo.skedway.ui.compose.routes.ProductRoutes

/**
 * Implementing Function1 lets an instance stand in for a NavGraphBuilder lambda.
 */
internal class BindProductPlanFlowNavGraph(
    private val state: State<ProductUiState>,
    private val dialog: ProductPlanDialog,
    private val controller: NavHostController,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(
        navHost: NavGraphBuilder,
    ) {
        navHost.composable(
            route = ProductRoutes.Home.routeName
        ) {
            // The State itself is passed, so reads happen inside the composable.
            ProductPlanHomeContent(state, dialog, controller)
        }
        navHost.composable(
            route = ProductRoutes.Info.routeName
        ) {
            ProductPlanInfoContent(dialog, controller)
        }
    }
}
