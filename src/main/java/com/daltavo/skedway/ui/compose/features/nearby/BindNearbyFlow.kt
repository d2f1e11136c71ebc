/*
 * Hosts the nearby booking flow: a header above a NavHost with four routes that all share one
 * NearbyBookingViewModel. Two flags, showCoworkerProfile and isInitScreen, are created here and
 * handed to the destinations. The header reads showCoworkerProfile, and its back button uses
 * isInitScreen to decide whether to close the activity. When an attendee is given, the flow starts
 * on the map; otherwise it starts on search.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.ui.compose.components.SkHeader
import com.daltavo.skedway.ui.compose.routes.NearbyRoutes
import org.koin.androidx.compose.koinViewModel

/** Nearby booking: search a coworker, their bookings, the map of one, then the booking form; a coworker given goes straight to the map. */
@Composable
fun BindNearbyFlow(attendee: GroupAttendee?, viewModel: NearbyBookingViewModel = koinViewModel()) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val showCoworkerProfile = remember { mutableStateOf(false) }
    val isInitScreen = remember { mutableStateOf(true) }
    Column(Modifier.fillMaxSize()) {
        SkHeader(context, R.string.search, R.string.coworker, showCoworkerProfile = showCoworkerProfile.value) {
            // On the first screen, or when there is nothing to pop, the host activity is finished
            // if the context is one. Otherwise one destination is popped. The || means
            // popBackStack only runs when not on the first screen.
            if (isInitScreen.value || !navController.popBackStack()) (context as? Activity)?.finish()
        }
        NavHost(navController, startDestination = if (attendee != null) NearbyRoutes.Map.routeName else NearbyRoutes.Search.routeName) {
            composable(NearbyRoutes.Search.routeName) {
                CoworkerSearchView(navController, viewModel)
                // Each time the search destination is composed, it hides the coworker profile and
                // marks itself as the first screen again.
                showCoworkerProfile.value = false
                isInitScreen.value = true
            }
            // The other three destinations hand their work to closure objects that get the shared
            // view model and flags and are called with the back stack entry. Only the map one also
            // gets the attendee.
            composable(NearbyRoutes.Scheduling.routeName) { NearbyFragmentBindNearbyFlowClosure1x2x4x2(viewModel, navController, showCoworkerProfile, isInitScreen)(it) }
            composable(NearbyRoutes.Map.routeName) { NearbyFragmentBindNearbyFlowClosure1x2x4x3(attendee, viewModel, navController, showCoworkerProfile, isInitScreen)(it) }
            composable(NearbyRoutes.Booking.routeName) { NearbyFragmentBindNearbyFlowClosure1x2x4x4(viewModel, showCoworkerProfile, isInitScreen)(it) }
        }
    }
}
