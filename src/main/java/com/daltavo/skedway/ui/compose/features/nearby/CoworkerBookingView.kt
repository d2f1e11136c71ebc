/*
 * Renders a booking-confirmation form for a nearby space and turns it into a scheduling request.
 * CoworkerBookingView reads ResumeViewState from NearbyBookingViewModel and shows a loading
 * indicator, an error dialog, a success dialog or the form. Edits to the subject, times and
 * amenities are pushed back to the view model, which feeds the new state back in. On confirm,
 * getRequest builds a Scheduling from the stored user preferences and the current state, and
 * saveScheduling is called with the auth token. The other composables are the rows, button and
 * text field that make up the form.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.findActivity
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getLabelDay
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.app.extension.goToHome
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SchedulingRequest
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.compose.alerts.SkErrorDialog
import com.daltavo.skedway.ui.compose.alerts.SkSuccessDialog
import com.daltavo.skedway.ui.compose.alerts.TimePickerDialog
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.components.SkDotLoading
import com.daltavo.skedway.ui.compose.components.SkedwayTimePicker
import com.daltavo.skedway.ui.compose.features.nearby.amenity.AmenityBottomSheet
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyBg
import com.daltavo.skedway.ui.compose.theme.greyMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBg
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import java.util.Calendar
import java.util.TimeZone
import org.koin.androidx.compose.koinViewModel

/**
 * Draws the whole booking screen from the view model's resume state. The time-picker dialogs
 * change the start and end Calendar objects from the state in place, then hand them back through
 * updateTimes. The state and the pickers therefore share the same instances for as long as the
 * state holds them.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CoworkerBookingView(viewModel: NearbyBookingViewModel) {
    val viewState by viewModel.resumeViewState.collectAsState()
    // The cast requires the hosting context to be an AppCompatActivity; any other context throws
    // ClassCastException here on the first composition.
    val context = LocalContext.current as AppCompatActivity

    val start = viewState.start
    val end = viewState.end

    // These are remembered without keys, so the labels are computed once from the initial times.
    // They change only when a picker's confirm handler rewrites them.
    val valueStart = remember { mutableStateOf(start.time.getLabelHour(context)) }
    val valueEnd = remember { mutableStateOf(end.time.getLabelHour(context)) }
    val errorTimeMsg = stringResource(id = R.string.nearby_invalid_end_time)

    // These flags put each time-picker dialog on screen. The dialogs are drawn after the when
    // block, so a dialog can appear over any of its branches.
    val showStartTimePicker = remember { mutableStateOf(false) }
    val showEndTimePicker = remember { mutableStateOf(false) }

    // Seeded once from the start time's hour and minute. With is24Hour false the picker shows a
    // 12-hour clock.
    val startTimePickerState = rememberTimePickerState(
        initialHour = start.get(Calendar.HOUR_OF_DAY),
        initialMinute = start.get(Calendar.MINUTE),
        is24Hour = false
    )

    val endTimePickerState = rememberTimePickerState(
        initialHour = end.get(Calendar.HOUR_OF_DAY),
        initialMinute = end.get(Calendar.MINUTE),
        is24Hour = false
    )

    // The branch order sets the priority. While saving, only the loader shows, even if an error or
    // success flag is also set. An error outranks success, and the form appears only when none of
    // these apply.
    when {
        viewState.isSaving -> SkDotLoading()
        viewState.error != null -> {
            // Dismissing clears the error through the view model, which lets the next composition
            // fall through to the form again.
            SkErrorDialog(error = viewState.error!!) {
                viewModel.clearSaveError()
            }
        }
        viewState.isSuccess -> {
            SkSuccessDialog {
                // With the new-home flag off, the user is sent home first. In both cases the
                // current activity is finished.
                if (!SkedwayFeatureFlags.useNewHome(context)) {
                    context.findActivity().goToHome()
                }
                context.findActivity().finish()
            }
        }
        else -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(greyBg)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.nearby_schedule_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    color = mintBlack,
                    fontSize = 23.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Start
                )

                // A null scheduling or start date becomes an empty string before the day label is
                // formatted.
                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_reservations,
                    text = (viewState.scheduling?.startDate ?: "").getLabelDay(FormatDate.date)
                )
                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_time,
                    text = stringResource(id = R.string.start2),
                    addButton = true,
                    textButton = valueStart.value,
                    addAction = {
                        showStartTimePicker.value = true
                    }
                )
                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_time,
                    text = stringResource(id = R.string.end),
                    addButton = true,
                    textButton = valueEnd.value,
                    addAction = {
                        showEndTimePicker.value = true
                    }
                )

                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_simple_desk,
                    text = viewState.space?.name ?: ""
                )
                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_location,
                    text = viewState.scheduling?.location.let {
                        if (it.isNullOrEmpty()) viewState.space?.location ?: "" else it
                    }
                )

                SkSchedulingInput(
                    icon = R.drawable.ic_subject,
                    inputValue = viewState.subject,
                    updatedValue = {
                        viewModel.updateSubject(it)
                    }
                )

                Spacer(modifier = Modifier.padding(bottom = 6.dp))

                // With no amenities, a placeholder string is shown. Otherwise the names go one per
                // line, so two amenities named Projector and Coffee render as two lines.
                val list = if (viewState.amenities.isEmpty()) stringResource(id = R.string.no_request)
                else viewState.amenities.map { it.name }.joinToString(separator = "\n")

                SkSchedulingInfoItem(
                    icon = R.drawable.ic_new_amenities,
                    text = list,
                    addButton = true,
                    isSolicitation = true,
                    textButton = stringResource(id = R.string.add),
                    addAction = {
                        viewState.space?.let { space ->
                            AmenityBottomSheet.open(
                                context,
                                space,
                                viewState.amenities,
                                viewState.notes
                            ) { amenity, notes ->
                                viewModel.updateAmenities(amenity, notes)
                            }
                        }
                    }
                )

                SkButtonRound(
                    modifier = Modifier.padding(top = 24.dp),
                    text = R.string.confirm_booking,
                    action = {
                        if (end.time <= start.time) {
                            context.toast(errorTimeMsg)
                        } else {
                            // With no auth token the tap does nothing and shows no message.
                            context.getAuthToken()?.let {
                                viewModel.saveScheduling(
                                    it,
                                    getRequest(context, viewState)
                                )
                            }
                        }
                    }
                )

                // Cancel finishes the activity without saving anything.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            context.findActivity().finish()
                        },
                    text = stringResource(id = R.string.action_cancel),
                    color = greenCadet,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp
                )
            }
        }
    }

    // Confirm writes the picked hour and minute into the shared start Calendar and refreshes its
    // label. It then reports both times, so the view model sees the new start alongside the
    // unchanged end.
    if (showStartTimePicker.value) {
        TimePickerDialog(
            onDismiss = {
                showStartTimePicker.value = false
            },
            onConfirm = {
                start.set(Calendar.HOUR_OF_DAY, startTimePickerState.hour)
                start.set(Calendar.MINUTE, startTimePickerState.minute)
                valueStart.value = start.time.getLabelHour(context)
                viewModel.updateTimes(start, end)
                start.isLenient = false
                showStartTimePicker.value = false

            }
        ) {
            SkedwayTimePicker(state = startTimePickerState)
        }
    }

    // Mirrors the start dialog for the end time. The date part of end is left as it was, so only
    // the hour and minute move.
    if (showEndTimePicker.value) {
        TimePickerDialog(
            onDismiss = {
                showEndTimePicker.value = false
            },
            onConfirm = {
                end.set(Calendar.HOUR_OF_DAY, endTimePickerState.hour)
                end.set(Calendar.MINUTE, endTimePickerState.minute)
                valueEnd.value = end.time.getLabelHour(context)
                viewModel.updateTimes(start, end)
                end.isLenient = false
                showEndTimePicker.value = false
            }
        ) {
            SkedwayTimePicker(state = endTimePickerState)
        }
    }

}

/**
 * Builds the Scheduling that is sent on confirm. Two attendees are added in order: the signed-in
 * user from preferences as host, then the chosen space as a resource. If the state has no space,
 * the second attendee is still added, with a null id, name and email.
 */
fun getRequest(context: Context, viewState: NearbyBookingViewModel.ResumeViewState): Scheduling {
    val preferences = SkedwayPreferences.getInstance(context)

    val attendees = arrayListOf<SchedulingAttendee>()

    val host = SchedulingAttendee()
    host.userId = preferences.userId
    host.name = preferences.userName
    host.email = preferences.userEmail
    host.host = true
    host.resource = false
    attendees.add(host)

    val attendantSpace = SchedulingAttendee()
    attendantSpace.spaceId = viewState.space?.id
    attendantSpace.name = viewState.space?.name
    attendantSpace.email = viewState.space?.email
    attendantSpace.host = false
    attendantSpace.resource = true
    attendees.add(attendantSpace)

    // Copies the amenities into a new list, so the request does not hold the state's own list
    // object.
    val amenities = ArrayList<Amenity>()
    amenities.addAll(viewState.amenities)

    val request = SchedulingRequest().apply {
        notes = viewState.notes
        this.amenities = amenities
    }

    val scheduling = Scheduling().apply {
        userId = preferences.userId
        // A blank subject is replaced with the user's name. If that name is null, the blank
        // subject is kept.
        subject =
            if (viewState.subject.isBlank()) preferences.userName ?: viewState.subject else viewState.subject
        startDate = viewState.start
        endDate = viewState.end
        // userTimezone is looked up as a time-zone ID. Java's getTimeZone returns GMT for an ID it
        // does not recognize.
        timezone = TimeZone.getTimeZone(preferences.userTimezone)
        onlineMeeting = false
        this.attendees = attendees
    }

    // The request carries both the amenities and the notes, and it is attached only when at least
    // one amenity was chosen. Notes typed without any amenity are therefore not sent.
    return if (amenities.isNotEmpty())
        scheduling.apply { this.request = request } else
        scheduling
}

/**
 * Draws one info row: a tinted icon tile, the text, and an optional trailing button pushed to the
 * right edge by the weighted spacer. The caller's modifier is applied to both the row and the icon
 * tile.
 */
@Composable
fun SkSchedulingInfoItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    addButton: Boolean = false,
    isSolicitation: Boolean = false,
    textButton: String = "",
    addAction: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = modifier
                .size(44.dp)
                .background(color = mintBg, shape = RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                tint = greenCadet
            )
        }

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 10.dp),
            text = text,
            color = greenCadet,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(modifier = Modifier.weight(1f))

        // Without addButton the row has no control, and textButton and addAction are ignored.
        if (addButton) {
            SkButtonInfoBooking(
                text = textButton,
                isSolicitation = isSolicitation,
                action = {
                    addAction()
                }
            )

        }
    }
}

/**
 * Uses the same icon tile as the info rows, followed by the subject field. The row has a fixed
 * 56dp height rather than a minimum, so unlike the info rows it does not grow with its content.
 */
@Composable
fun SkSchedulingInput(
    icon: Int,
    inputValue: String,
    updatedValue: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(color = mintBg, shape = RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                tint = greenCadet
            )
        }

        SkSubjectTextField(inputValue, updatedValue)
    }
}

/**
 * Draws the small pill button used in the info rows. isSolicitation makes its background
 * transparent. The label is always greenCadet because the Text sets its own color.
 */
@Composable
fun SkButtonInfoBooking(
    modifier: Modifier = Modifier,
    text: String,
    isSolicitation: Boolean = false,
    action: () -> Unit
) {
    Button(
        onClick = action,
        modifier = modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .height(22.dp),
        elevation = null,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSolicitation) Color.Transparent else simpleWhite,
            contentColor = simpleWhite
        ),
        contentPadding = PaddingValues(horizontal = 6.dp)
    ) {
        Text(
            text = text,
            color = greenCadet,
            fontSize = 13.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.SemiBold,
            fontFamily = manropeFamily
        )
    }
}

/**
 * A controlled single-line field: it shows inputValue and reports each edit through updatedValue.
 * The text changes only when the caller feeds the new value back in.
 */
@Composable
fun SkSubjectTextField(
    inputValue: String,
    updatedValue: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    TextField(
        value = inputValue,
        onValueChange = updatedValue,
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            color = mintDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            lineHeight = 23.sp
        ),
        placeholder = {
            Text(text = stringResource(id = R.string.subject))
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions {
            // The Done key hides the soft keyboard and drops focus. If the controller is null,
            // only the focus is cleared.
            keyboardController?.hide()
            focusManager.clearFocus()
        },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = mintDark,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            focusedLabelColor = mintDark,
            unfocusedLabelColor = greyMedium
        )
    )
}

@Preview
@Composable
fun CoworkerBookingViewPreview() {
    // Resolves the view model through Koin, so the preview needs a Koin context that can provide
    // NearbyBookingViewModel.
    val viewModel = koinViewModel<NearbyBookingViewModel>()
    CoworkerBookingView(viewModel)
}

@Preview
@Composable
fun SkSchedulingInfoItemPreview() {
    // addButton is left false, so the sample textButton is not drawn.
    SkSchedulingInfoItem(
        icon = R.drawable.ic_info,
        text = "Quarta-feira, 16/05/2022",
        textButton = "18:35PM"
    )
}
