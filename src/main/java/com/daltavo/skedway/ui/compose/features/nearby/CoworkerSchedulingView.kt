/*
 * Collects the view model's scheduling state and, when that state names a coworker and asks for a
 * load, requests that coworker's bookings with the stored auth token. The screen shows a loading
 * indicator, an error whose action pops the back stack, or a lazy list of cards. Tapping a card
 * stores that booking in the shared view model before the map route is pushed.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.components.SkCoworkerSchedulingsCard
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.routes.NearbyRoutes

/** The chosen coworker's upcoming bookings (listUserScheduling.php); one of them opens its map. */
@Composable
fun CoworkerSchedulingView(viewModel: NearbyBookingViewModel, navController: NavController) {
    val viewState by viewModel.schedulingViewState.collectAsState()
    // A missing token becomes an empty string rather than null, so the request call always gets a
    // String.
    val token = LocalContext.current.getAuthToken().orEmpty()
    // Keyed on the coworker and the load flag, the effect restarts only when one of them changes,
    // so plain recompositions do not refetch.
    LaunchedEffect(viewState.coworker, viewState.needLoadScheduling) {
        // Copied to a local so the null check smart-casts; a property read on another object would
        // not.
        val coworker = viewState.coworker
        if (viewState.needLoadScheduling && coworker != null) viewModel.getAttendeeSchedulingWith(token, coworker.id)
    }
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val error = viewState.error
        // Branch order matters: loading wins over an error, and an error wins over the list, so an
        // empty list simply renders nothing.
        when {
            viewState.isLoading -> DotLoading()
            error != null -> SkErrorView(error, action = { navController.popBackStack() })
            else -> LazyColumn {
                items(viewState.listScheduling) { scheduling ->
                    SkCoworkerSchedulingsCard(scheduling) {
                        // The selection is set before navigating so it is already in place when
                        // the map route is pushed.
                        viewModel.updateScheduling(scheduling)
                        navController.navigate(NearbyRoutes.Map.routeName)
                    }
                }
            }
        }
    }
}
