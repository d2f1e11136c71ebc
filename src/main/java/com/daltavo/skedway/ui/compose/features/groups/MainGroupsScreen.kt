/*
 * Renders the main working-groups screen from MyGroupsEventsUiState, showing a loading indicator,
 * an error dialog, an empty view or a pager of groups. The public MainGroupsScreen with the
 * NavHostController adds analytics and navigation to the two menu clicks, then hands off to the
 * overload that lays out the top menu and TabLayout. TabLayout owns the PagerState and reports
 * each page change through onCurrentPageChange and onGetGroup. TabsContent draws the group title,
 * the arrow buttons and a list of DayEventCardItem cards. Each card switches between an attendee
 * grid of UserProfileItem tiles and two scheduling buttons. Screen data flows down from state and
 * user actions leave through callback lambdas, except page scrolling and each card's toggle, which
 * are held locally.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.ui.compose.alerts.SkErrorDialog
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.components.SkButtonGroupScheduling
import com.daltavo.skedway.ui.compose.components.SkButtonRoundedSquare
import com.daltavo.skedway.ui.compose.components.SkDotLoading
import com.daltavo.skedway.ui.compose.components.SkOutlinedButton
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsUiState
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.blackLight
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.lilacMedium
import com.daltavo.skedway.ui.compose.theme.mintBg
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.mintMedium
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.utils.Analytics
import kotlinx.coroutines.launch

/**
 * Picks what to render by checking state in a fixed order: loading wins over error, and error wins
 * over success, so a state that is both loading and failed still shows the dots. When error is set
 * but showErrorDialog is false, nothing is drawn at all. On success with groups, it delegates to
 * the overload below and passes state.onCurrentPageChange as the page listener.
 */
@Composable
fun MainGroupsScreen(
    state: MyGroupsEventsUiState = MyGroupsEventsUiState(),
    nav: NavHostController,
    onSchedulingWorkPositionClick: (String) -> Unit = {} ,
    onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit = { pair -> } ,
    onGetGroup: (Int) -> Unit = {},
    onMemberClick: (GroupAttendee) -> Unit = {  },
    onCreateFirstGroup: () -> Unit = { },
    onErrorButtonClick: () -> Unit = {} ) {

    when {
        state.isLoading() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                DotLoading()
            }
        }

        state.error != null -> {
            // The dialog's button only forwards to onErrorButtonClick, so closing the dialog or
            // retrying depends on the supplied callback.
            if (state.showErrorDialog)
                SkErrorDialog(state.error!!, onButtonClick = { onErrorButtonClick() })
        }

        state.isSuccess() -> {
            // An empty groups list shows EmptyGroupsView with the create-first-group callback
            // instead of a pager with zero pages.
            when (state.groups.isEmpty()) {
                true -> EmptyGroupsView(onCreateFirstGroup)
                // The new-group route is routeName followed by the fixed segments "0" and "true",
                // joined with slashes. The list route is the bare routeName. Each click logs its
                // analytics event before navigating.
                false ->
                    MainGroupsScreen(
                        state = state,
                        onNewGroupClick = {
                            Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_MAIN_NEW_GROUP_BUTTON_CLICKED)
                            nav.navigate(
                                route = MyGroupsRoutes.New.routeName + "/" +
                                        "0" + "/" + "true"
                            )
                        },
                        onGroupListClick = {
                            Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_LIST_GROUPS_BUTTON_CLICKED)
                            nav.navigate(
                                route = MyGroupsRoutes.List.routeName
                            )
                        },
                        onCurrentPageChange = state.onCurrentPageChange,
                        onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
                        onSchedulingMeetingRoomClick = onSchedulingMeetingRoomClick,
                        onGetGroup = onGetGroup,
                        onMemberClick = onMemberClick
                        )
            }

        }

    }

}
/**
 * Stacks the group menu above the pager in a white column with 8dp gaps. The badge count comes
 * from state.groupCont, while the pager's page count comes from state.groups.size, so the two
 * numbers are read from separate fields.
 */
@Composable
fun MainGroupsScreen(
    state: MyGroupsEventsUiState,
    onNewGroupClick: () -> Unit = { },
    onGroupListClick: () -> Unit = { },
    onCurrentPageChange: (Int) -> Unit = { },
    onSchedulingWorkPositionClick: (String) -> Unit = { },
    onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit = { pair -> },
    onGetGroup: (Int) -> Unit = {},
    onMemberClick: (GroupAttendee) -> Unit = {  }) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = simpleWhite),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        GroupsMenu(
            groupCount = state.groupCont.toString(),
            onNewGroupClick = onNewGroupClick,
            onGroupListClick = onGroupListClick
        )
        TabLayout(
            state = state,
            pageCount = state.groups.size,
            onCurrentPageChange = onCurrentPageChange,
            onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
            onSchedulingMeetingRoomClick = onSchedulingMeetingRoomClick,
            onGetGroup = onGetGroup,
            onMemberClick = onMemberClick
        )

    }
}
@Composable
fun TabLayout(
    state: MyGroupsEventsUiState,
    pageCount: Int,
    onCurrentPageChange: (Int) -> Unit = { },
    onSchedulingWorkPositionClick: (String) -> Unit = { },
    onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit = { pair -> },
    onGetGroup: (Int) -> Unit = {},
    onMemberClick: (GroupAttendee) -> Unit = {  }) {

    // The page count is passed as a lambda, so the pager picks up a new pageCount on recomposition
    // instead of keeping the value from the first composition.
    val pagerState = rememberPagerState { pageCount }
    // Reading currentPage here makes TabLayout recompose when the pager's current page changes,
    // which restarts the keyed effect below with the new index.
    val currentPage = pagerState.currentPage

    // Report the visible page and load its group whenever the page changes
    LaunchedEffect(currentPage) {
        // Because the effect is keyed on the index, it also runs once on first composition with
        // page 0, which loads the first group without a swipe. Both callbacks get the zero-based
        // page index, and the page listener runs before the load request.
        onCurrentPageChange(currentPage)
        onGetGroup(currentPage)
    }

    // TabsContent gets this same pagerState, so its arrow buttons move the pager whose page this
    // function observes.
    TabsContent(
        state = state,
        pagerState = pagerState,
        onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
        onSchedulingMeetingRoomClick = onSchedulingMeetingRoomClick,
        onMemberClick = onMemberClick,
        currentPage = currentPage
    )

}

/**
 * Top row with the new-group button on the left. The right side holds a count badge, a list icon
 * and an "all" label. groupCount arrives already converted to text.
 */
@Composable
private fun GroupsMenu(
    groupCount: String,
    onNewGroupClick: () -> Unit = { },
    onGroupListClick: () -> Unit = { } ) {

    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SkOutlinedButton(
                text = R.string.new_group,
                hasIcon = true,
                action = onNewGroupClick
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(end = 8.dp)
        ) {
            // The button is disabled and has an empty onClick, so the badge takes an IconButton's
            // layout but ignores taps.
            IconButton(onClick = { }, enabled = false) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(color = greenCadet),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = groupCount,
                        color = simpleWhite,
                        fontSize = 13.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        lineHeight = 9.sp
                    )
                }
            }
            // Only the list icon opens the group list; the "all" label beside it has no click
            // handler.
            IconButton(onClick = { onGroupListClick() }) {
                Icon(
                    modifier = Modifier.padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp
                    ),
                    painter = painterResource(id = R.drawable.ic_list_solid_circle),
                    tint = blackLight,
                    contentDescription = null
                )
            }
            // With softWrap off and Visible overflow, the label stays on one line and may draw
            // past its bounds instead of wrapping or being clipped.
            Text(stringResource(R.string.all), Modifier.align(Alignment.CenterVertically), color = blackLight, fontSize = 12.sp, fontFamily = manropeFamily, softWrap = false, overflow = TextOverflow.Visible)
        }
    }
}
/**
 * Draws each pager page as a rounded mint panel. The panel has a header row of back arrow, group
 * title and next arrow, above a list of day cards.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsContent(
    state: MyGroupsEventsUiState,
    pagerState: PagerState,
    onSchedulingWorkPositionClick: (String) -> Unit = { },
    onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit = { pair -> },
    onMemberClick: (GroupAttendee) -> Unit = {  },
    currentPage: Int,
) {

    // A composition-bound scope is needed because animateScrollToPage suspends, while click
    // handlers cannot.
    val coroutineScope = rememberCoroutineScope()
    val groupTitle = state.getGroupTitle
    val groupsEvents = state.groupsEvents

    // The page lambda ignores its page index, so every page shows the same groupTitle and
    // groupsEvents read from state above. Content changes only when state changes, and TabLayout
    // requests that through onGetGroup on each page change.
    HorizontalPager(state = pagerState) {
        Column(
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .background(
                    color = mintBg,
                    shape = RoundedCornerShape(
                        topEnd = 16.dp,
                        topStart = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // The scroll target is relative to the currentPage passed in from
                            // TabLayout; for example, from page 2 the back arrow animates to page
                            // 1. Whether the button is enabled comes from
                            // state.isEnableBackIcon(), not from the pager.
                            pagerState.animateScrollToPage(currentPage - 1)
                        }
                    },
                    enabled = state.isEnableBackIcon()
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = null,
                        tint = if (state.isEnableBackIcon()) blackDark else blackDark.copy(alpha = 0.3f)
                    )
                }

                Text(
                    text = groupTitle,
                    color = blackDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = manropeFamily,
                    lineHeight = 8.sp
                )

                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // Mirrors the back arrow: from page 2 this animates to page 3, and
                            // enabling follows state.isEnableNextIcon().
                            pagerState.animateScrollToPage(currentPage + 1)
                        }
                    },
                    enabled = state.isEnableNextIcon()
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = if (state.isEnableNextIcon()) blackDark else blackDark.copy(alpha = 0.3f)
                    )
                }
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp, 8.dp, 16.dp, 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Creates one DayEventCardItem per Day in groupsEvents, and each card keeps its
                // own toggle flag.
                items(groupsEvents) { day ->
                    DayEventCardItem(
                        state = state,
                        day = day,
                        onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
                        onSchedulingMeetingRoomClick = onSchedulingMeetingRoomClick,
                        onMemberClick = onMemberClick
                    )
                }
            }
        }
    }
}
/**
 * Card for one day: a date header above either the attendee grid, an empty-day message or two
 * scheduling buttons, switched by a local flag. isShowSchedulingOptionsButtons only seeds that
 * flag.
 */
@Composable
fun DayEventCardItem(
    state: MyGroupsEventsUiState,
    day: Day,
    isShowSchedulingOptionsButtons: Boolean = false,
    onSchedulingWorkPositionClick: (String) -> Unit = { },
    onSchedulingMeetingRoomClick: (Pair<List<GroupAttendee>, String>) -> Unit = { pair -> },
    onMemberClick: (GroupAttendee) -> Unit = {  },
) {
    // rememberSaveable keeps the flag across recomposition and saved-state restore. Because it has
    // no key, a later change to the parameter does not reset it.
    var showSchedulingOptionsButtons by rememberSaveable { mutableStateOf(isShowSchedulingOptionsButtons) }
    val attendees = day.attendees

    // Days with no attendees get a 1dp mintCool outline on a transparent background. Days with
    // attendees get no outline and white at 80% alpha.
    Card(
        border = BorderStroke(
            width = if (day.attendees.isEmpty()) 1.dp else 0.dp,
            color = if (day.attendees.isEmpty()) mintCool else Color.Transparent
        ),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = if (day.attendees.isEmpty()) Color.Transparent else simpleWhite.copy(
            alpha = 0.8f
        ),
        elevation = 0.dp
    ) {

        // takeIf yields null while the scheduling buttons are shown, so the elvis falls back to
        // zero spacing; otherwise the children sit 8dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(start = 18.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp).takeIf { !showSchedulingOptionsButtons } ?: Arrangement.spacedBy(0.dp)
        ) {

            // The grid has six columns of 48dp tiles, so up to six attendees fit in one 48dp row.
            // Seven or more get 112dp, which covers two rows plus the 12dp row gap. For example, 7
            // attendees give one full row and one tile below it, and beyond twelve the extra rows
            // scroll inside that fixed height.
            val gridHeight = if (day.attendees.size <= 6)  48.dp else 112.dp

            // While the card is loading, a dots placeholder of gridHeight plus 56dp stands in for
            // both the header and the grid, so the card's height changes little when loading ends.
            when(state.isLoadingCard()) {
                true -> {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .height(gridHeight + 56.dp)) {
                        SkDotLoading()
                    }
                }
                false ->{
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The header shows whatever state.setDate returns for the day's date
                        // string, passed through toString.
                        Text(
                            text = state.setDate(day.date).toString(),
                            color = greenCadet,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                            lineHeight = 20.sp
                        )
                        // The header button flips the flag: the next button reveals the scheduling
                        // buttons and cancel hides them again.
                        if (showSchedulingOptionsButtons) {
                            CancelButton({ showSchedulingOptionsButtons = false })
                        } else {
                            SkButtonRoundedSquare(
                                text = R.string.next,
                                action = { showSchedulingOptionsButtons = true }
                            )
                        }
                    }
                    if (showSchedulingOptionsButtons) {
                        // The work-position action passes only the day's date string. The
                        // meeting-room action below pairs that date with the day's attendee list
                        // captured above.
                        SkButtonGroupScheduling(
                            text = R.string.book_work_position_for_me,
                            icon = R.drawable.ic_new_simple_desk,
                            backgroundColor = lilacMedium,
                            action = { onSchedulingWorkPositionClick(day.date) }
                        )
                        SkButtonGroupScheduling(
                            modifier = Modifier.padding(top = 2.dp),
                            text = R.string.schedule_meeting_room_for_all,
                            icon = R.drawable.ic_new_simple_room,
                            backgroundColor = mintMedium,
                            action = { onSchedulingMeetingRoomClick(Pair(attendees, day.date)) }
                        )
                    } else {
                        // A day without attendees shows a message capped at two lines with an
                        // ellipsis in place of the grid.
                        if (day.attendees.isEmpty()) {
                            Text(
                                text = stringResource(id = R.string.no_coworker_event_found),
                                color = greenCadet,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        } else {
                            if(!state.isLoadingCard()) {
                                // This card is an item of a LazyColumn, which measures items with
                                // unbounded height, so the nested lazy grid needs the explicit
                                // gridHeight to be measurable.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(6),
                                    modifier = Modifier
                                        .height(gridHeight),
                                    verticalArrangement = Arrangement.spacedBy(12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                                ) {
                                    // Each tile forwards taps with its own attendee.
                                    items(day.attendees) { attendee ->
                                        UserProfileItem(
                                            state = state,
                                            attendee = attendee,
                                            onMemberClick = onMemberClick
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Square 48dp tile for one attendee. It shows their picture, or their initials when there is none,
 * over a background colour from state.
 */
@Composable
fun UserProfileItem(
    state: MyGroupsEventsUiState =  MyGroupsEventsUiState(),
    attendee: GroupAttendee,
    onMemberClick: (GroupAttendee) -> Unit = {  },
) {

    // The colour is taken from state.colorPallet on first composition and saved through
    // state.colourSaver. With no key, it is not recomputed afterwards.
    val color by rememberSaveable(stateSaver = state.colourSaver) {
        mutableStateOf(state.colorPallet)
    }
    // name and url are keyed on the attendee's own values, so they reset when those values change.
    // This means url matches attendee.pictureUrl when the image branch reads it.
    var name by rememberSaveable(attendee.name) { mutableStateOf(attendee.name) }
    var url by rememberSaveable(attendee.pictureUrl) { mutableStateOf(attendee.pictureUrl) }
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(16.dp)
            )
            .aspectRatio(1f, true)
            .clickable { onMemberClick(attendee) }, contentAlignment = Alignment.Center
    ) {
        // A null or empty pictureUrl falls back to initials. For example, an attendee built with
        // only a name, as in the previews, shows getInitials of that name, and a null name is
        // passed as an empty string.
        if(attendee.pictureUrl?.isNotEmpty() == true) {
            // The image is cropped to fill the square and clipped to a 12dp corner radius,
            // slightly tighter than the 16dp background shape behind it.
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        } else {
        val initials = state.getInitials(name ?: "")

        Text(
            text = initials,
            color = blackDark,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp
        )
    }
    }
}
/**
 * Text-only cancel button: the transparent border and colours leave just the label visible, and
 * the start padding separates it from the date.
 */
@Composable
private fun CancelButton(action: () -> Unit) {

    OutlinedButton(
        onClick = { action() },
        modifier = Modifier.padding(start = 16.dp),
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent)
    ) {
        Text(
            text = stringResource(id = R.string.cancel),
            color = greenCadet,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = 2.sp
        )
    }
}
/**
 * Preview of a card with one named attendee and the default state, with the scheduling buttons
 * hidden since the flag starts false.
 */
@Preview
@Composable
private fun DayEventCardItemPreview() {
    DayEventCardItem(
        state = MyGroupsEventsUiState(),
        day = Day(
            date = "21/01/1986",
            attendees = listOf(
                GroupAttendee(
                    name = "Jane Doe",
                )
            )
        )
    )
}
/**
 * Preview of a single tile built from a name only, with the default state supplying its colour and
 * initials.
 */
@Preview
@Composable
private fun UserProfileItemPreview() {
    UserProfileItem(
        state = MyGroupsEventsUiState(),
        attendee = GroupAttendee(
            name = "John Roe",
        )
    )
}
