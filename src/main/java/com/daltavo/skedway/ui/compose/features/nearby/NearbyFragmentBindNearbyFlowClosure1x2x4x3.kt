/*
 * Composable destination content for the coworker map. It first loads the attendee's booking URL
 * and converted dates into the view model, then shows the map view and clears both flags.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.formatToUtc
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling

internal class NearbyFragmentBindNearbyFlowClosure1x2x4x3(
    private val attendee: GroupAttendee?,
    private val viewModel: NearbyBookingViewModel,
    private val navController: NavHostController,
    private val showCoworkerProfile: MutableState<Boolean>,
    private val isInitScreen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        p1: NavBackStackEntry,
    ) {
        // With a null attendee the scheduling update is skipped, but the map view still renders.
        attendee?.apply {
            viewModel.updateScheduling(
                scheduling =
                    AttendeeScheduling(
                        mapBookingUrl = this.mapBookingUrl,
                        startDate = this.startDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time?.formatToUtc(FormatDate.dateApi.value),
                        endDate = this.endDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time?.formatToUtc(FormatDate.dateApi.value),
                    ),
            )
        }

        CoworkerMapView(viewModel, navController)
        // Unlike the scheduling destination, this one hides the coworker profile.
        showCoworkerProfile.value = false
        isInitScreen.value = false
    }
}
