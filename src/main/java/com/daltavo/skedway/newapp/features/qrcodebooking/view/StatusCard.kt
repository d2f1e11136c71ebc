/*
 * Picks what the asset page shows under the picture, in priority order: a screen-level message
 * first, then the status that getStatus derives from the availability. Only the FREE branch reads
 * the booking state, taking the host and attendee count from uiState.attendees and the minimum
 * from the asset details; the other branches read the availability alone.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.app.extension.getStatus
import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingUiState
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailability
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetStatus
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Message
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock

// The asset's state under its picture: its message when it has one; free -> host and attendees and the time blocks
// to book; busy -> who occupies it; anonymous booking -> take it; blocked or no time -> the availability message
@Composable
fun StatusCard(
    context: Context,
    message: Message?,
    assetAvailability: AssetAvailability?,
    uiState: QrCodeBookingUiState,
    isBookingAnonymous: Boolean,
    isTakingAnonymousScheduling: Boolean,
    onTakeAnonymousScheduling: (Int) -> Unit,
    onBookingClick: (TimeBlock) -> Unit,
    showAddAttendeeSheet: () -> Unit,
) {
    // A message overrides availability; null parts are dropped, so title "A" with no description
    // shows just "A".
    if (message != null) {
        BlockedContentView(listOfNotNull(message.title, message.description).joinToString("\n"))
        return
    }
    // Without availability nothing is drawn.
    val availability = assetAvailability ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (getStatus(availability)) {
            AssetStatus.FREE -> {
                val attendees = uiState.attendees.orEmpty()
                // The first attendee is the host; with null attendees the host is null and the
                // count is 0.
                HostAttendeeView(attendees.firstOrNull(), attendees.size, showAddAttendeeSheet)
                // Occupation is the attendee count, so with 3 attendees and minCapacity 4
                // FreeContentView gets 3 and 4; isLoading follows the anonymous-booking flag.
                FreeContentView(
                    timeBlocks = availability.timeBlocks.orEmpty(),
                    currentOccupation = attendees.size,
                    minimumOccupation = uiState.asset?.details?.minCapacity,
                    isLoading = isBookingAnonymous,
                    onBookingClick = onBookingClick
                )
            }
            AssetStatus.BUSY -> AssetOccupantInfoView(availability)
            AssetStatus.ANONYMOUS -> TakeAnonymousReservationButton(isTakingAnonymousScheduling) {
                // The button does nothing while the availability has no schedulingId.
                availability.schedulingId?.let(onTakeAnonymousScheduling)
            }
            else -> BlockedContentView(listOfNotNull(availability.message?.title, availability.message?.description).joinToString("\n"))
        }
    }
}
