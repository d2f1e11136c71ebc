/*
 * Shows the home screen's colleagues-with-bookings section under a title and wraps it in
 * ShimmerHomeCardItem, which receives the state's loading flag. Exactly one branch is drawn: an
 * error card with a retry callback, a pair of stacked cards built from the summary's days, or a
 * create-group prompt. A remembered card1Height string links the two cards: the first card's
 * content writes it through onSelected and the second card's content reads it. GroupsDialog is
 * composed after the branch in every case. A preview renders one filled state and one empty state.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.newapp.features.home.model.AttendanceDay
import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.state.AttendanceSummaryUiState
import com.daltavo.skedway.newapp.features.home.view.ErrorCardView
import com.daltavo.skedway.newapp.features.home.view.HomeTitle
import com.daltavo.skedway.newapp.utils.ShimmerHomeCardItem
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Every callback defaults to an empty lambda, so callers and the preview can pass only uiState.
 * The branches are checked in order: a non-null onError wins even when days are present, then a
 * non-empty day list, and anything else falls through to CreateGroupView.
 */
@Composable
fun AttendanceSummaryView(
    uiState : AttendanceSummaryUiState,
    onGetGroups: () -> Unit = {},
    onGroupClick: (Int) -> Unit = {},
    onAttendeeClick: (GroupAttendee) -> Unit = {},
    onCreateGroupClick: () -> Unit = {},
    onRefreshAttendanceSummary: () -> Unit = {}
) {

    // A null summary yields an empty list so the card contents always get a non-null list,
    // although the cards are only drawn when the summary's days are non-empty.
    val days = uiState.attendanceSummary?.days ?: listOf()

    ShimmerHomeCardItem(uiState.onLoading) {
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {

            // This is held here rather than inside either card so that a write from the first card
            // recomposes the second with the new value. It starts as an empty string and is
            // remembered across recompositions of this Column.
            var card1Height by remember {
                mutableStateOf("")
            }

            HomeTitle(title = stringResource(id = R.string.colleagues_with_bookings))

            // onError is tested before the days, so an error state hides any data it carries. The
            // retry lambda goes to the error card as its second argument.
            if(uiState.onError != null) {
                ErrorCardView(errorMessage = uiState.onError?.message.toString(), onRefreshAttendanceSummary)

            } else if(uiState.attendanceSummary?.days?.isNotEmpty() == true) {
                // The first card has 20dp top and 4dp bottom corners and the second mirrors them.
                // Together with the 2dp spacer between them, the pair reads as one split panel
                // sharing the same half-transparent white container.
                Card(
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 4.dp,
                        bottomEnd = 4.dp
                    ),
                    colors = CardColors(
                        containerColor = simpleWhite.copy(
                            alpha = 0.5f
                        ), contentColor = green, disabledContainerColor = green,
                        disabledContentColor = green
                    ),
                ) {
                    // The first card content reports a value back through onSelected, and that
                    // value is written into card1Height.
                    AttendanceSummaryCardContent1(
                        days = days,
                        card1Height = card1Height,
                        onSelected = { card1Height = it }
                    )
                }

                Spacer(modifier = Modifier.size(2.dp))

                Card(
                    shape = RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp,
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp
                    ),
                    colors = CardColors(
                        containerColor = simpleWhite.copy(
                            alpha = 0.5f
                        ), contentColor = green, disabledContainerColor = green,
                        disabledContentColor = green
                    ),
                ) {
                    // The second card content gets the whole uiState as well as the days, plus the
                    // groups and attendee callbacks. It reads the card1Height written by the first
                    // card.
                    AttendanceSummaryCardContent2(
                        days = days,
                        uiState = uiState,
                        onGetGroups = onGetGroups,
                        card1Height = card1Height,
                        onAttendeeClick = onAttendeeClick
                    )
                }

            } else {
                // This branch is reached when the summary is null or its day list is empty, as in
                // the preview's second instance.
                CreateGroupView(onCreateGroupClick)
            }

            // The dialog sits outside the if/else chain, so it is composed whatever branch ran,
            // receiving the full uiState and the group click callback.
            GroupsDialog(
                uiState = uiState,
                onGroupClick = onGroupClick
            )
        }
    }
}

/**
 * Two instances are stacked 24dp apart so the data branch and the create-group branch can be seen
 * side by side.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AttendanceSummaryViewPreview() {

    // Six days are built: only the first has attendees, eight of them, and the other five are
    // empty lists. The first instance's day list is still non-empty, so it takes the card branch.
    val days = listOf(
        AttendanceDay(
            "2024-04-25",
            listOf(
                GroupAttendee(
                    id = 1293284,
                    name = "Alex Moreno",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Bruno Lima",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Carla Dias",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "https://images.example/user/284/1286481.jpg",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Diego Rocha",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "https://images.example/user/284/1250869.png",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Elisa Nunes",
                    email = "https://images.example/user/284/1250868.jpg",
                    pictureUrl = "",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Fabio Reis",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Bruno Lima",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "",
                ),
                GroupAttendee(
                    id = 1293280,
                    name = "Carla Dias",
                    email = "alex.moreno@mail.example",
                    pictureUrl = "https://images.example/user/284/1286481.jpg",
                )
            )
        ),
        AttendanceDay("2024-04-24", listOf()),
        AttendanceDay("2024-04-26", listOf()),
        AttendanceDay("2024-04-27", listOf()),
        AttendanceDay("2024-04-28", listOf()),
        AttendanceDay("2024-04-29", listOf()),
    )

    // With Data
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {

        // Only attendanceSummary is passed, so every other field of the state keeps its
        // constructor default.
        AttendanceSummaryView(
            uiState = AttendanceSummaryUiState(
                attendanceSummary = AttendanceSummary(days = days, groupName = "Mobile")
            )
        )

        // Empty Groups
        AttendanceSummaryView(
            uiState = AttendanceSummaryUiState(
                attendanceSummary = AttendanceSummary(days = listOf(), groupName = "Mobile")
            )
        )

    }
}
