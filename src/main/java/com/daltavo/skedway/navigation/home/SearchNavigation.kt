/*
 * Registers the utilities destination and a NavController shortcut to it. The destination fetches
 * the utility types through a Koin view model. On each item click it logs an analytics event for
 * some ids, then passes the id on to onItemClick.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.utilities.UtilitiesScreen
import com.daltavo.skedway.newapp.features.utilities.UtilitiesViewModel
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.compose.koinViewModel

const val utilitiesRoute = "utilitiesRoute"

fun NavController.navigateToUtilities(navOptions: NavOptions? = null) = this.navigate(utilitiesRoute, navOptions)

fun NavGraphBuilder.utilitiesScreen(context: Context, onItemClick: (Int) -> Unit) {
    composable(utilitiesRoute) {
        val viewModel: UtilitiesViewModel = koinViewModel()
        // This call sits directly in composition, so it runs again on every recomposition of this
        // destination.
        val utilities = viewModel.fetchUtilitiesTypes(context)
        UtilitiesScreen(context,utilities) {
            // Only ids 35, 43 and 44 log an event. Other ids log nothing, and every id still
            // reaches onItemClick.
            when (it) {
                35 -> Analytics.trackEvent(AnalyticsText.SearchColleagueClickedInUtilities)
                43 -> Analytics.trackEvent(AnalyticsText.FriendsGroupClickedInUtilities)
                44 -> Analytics.trackEvent(AnalyticsText.GoalsClickedInUtilities)
            }
            onItemClick(it)
        }
    }
}
