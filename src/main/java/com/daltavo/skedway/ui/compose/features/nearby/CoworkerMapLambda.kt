/*
 * Renders the coworker map, first pushing the selected attendee's booking link and time window
 * into the shared view model when an attendee is present. Start and end strings are parsed to
 * calendars and re-emitted in the API date format. A missing date, or one that fails to parse to a
 * calendar, leaves that bound null. Afterwards both shared flags are cleared, as on the booking
 * screen.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.formatToUtc
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling

class CoworkerMapLambda(
    private val attendee: GroupAttendee?,
    private val viewModel: NearbyBookingViewModel,
    private val navController: NavHostController,
    private val showCoworkerProfileDelegate: MutableState<Boolean>,
    private val isInitScreenDelegate: MutableState<Boolean>,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With a null attendee, no scheduling update is sent, and the map is still shown.
        attendee?.let { attendee ->
            // Attendee dates arrive as UTC ISO-8601 strings and are reformatted for the API
            val attendeeScheduling = AttendeeScheduling(
                bookingUrl = attendee.mapBookingUrl,
                fromTime = attendee.startDate?.toCalendar(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.time?.formatToUtc(
                    FormatDate.dateApi.value
                ),
                toTime = attendee.endDate?.toCalendar(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.time?.formatToUtc(
                    FormatDate.dateApi.value
                )
            )
            // Called before CoworkerMapView, and again on each composition while an attendee is
            // set.
            viewModel.updateScheduling(attendeeScheduling)
        }
        CoworkerMapView(viewModel, navController)
        showCoworkerProfileDelegate.value = false
        isInitScreenDelegate.value = false
    }
}
