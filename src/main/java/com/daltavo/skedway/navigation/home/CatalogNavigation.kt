/*
 * Registers the catalog destination in a navigation graph and provides a matching navigate call.
 * Both share one route string, and the destination renders the view model's current type list with
 * the caller's click callbacks.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.catalog.CatalogScreen
import com.daltavo.skedway.newapp.features.catalog.CatalogViewModel
import org.koin.androidx.compose.koinViewModel

const val catalogRoute = "catalog"

fun NavGraphBuilder.catalogScreen(
    context: Context,
    onCatalogItemClick: (SkType) -> Unit = {},
    onCatalogBackClick: () -> Unit = {}
) {
    // The same route must be passed to navigateToCatalog, or navigation finds no destination.
    composable(catalogRoute) {
        val viewModel = koinViewModel<CatalogViewModel>()
        // The screen recomposes with the new type list each time uiState emits.
        val uiState = viewModel.uiState.collectAsState()

        CatalogScreen(
            context,
            uiState.value.skTypes,
            onCatalogItemClick,
            onCatalogBackClick
        )
    }
}

fun NavController.navigateToCatalog(navOptions: NavOptions? = null) {
    // A null navOptions applies default navigation behavior.
    this.navigate(catalogRoute, navOptions)
}
