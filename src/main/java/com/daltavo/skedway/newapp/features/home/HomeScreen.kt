/*
 * Composes the home from state objects and callbacks given by the caller. Its only local state is
 * whether the digital-ID sheet is open, plus the snackbar host. Side effects run in three places:
 * a lifecycle observer refreshes parts of the home on resume, an effect hands a pending NFC tag to
 * onInitNfcProcess, and another effect turns a focus-mode error into a snackbar and a switch
 * rollback. GlobalStates, FocusModeSwitchState and RefreshHomeState are read and written directly
 * here rather than passed in, so their flags are shared with code outside this composable.
 */
package com.daltavo.skedway.newapp.features.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getUserEmail
import com.daltavo.skedway.app.extension.getUserName
import com.daltavo.skedway.app.extension.getUserPictureUrl
import com.daltavo.skedway.app.extension.goToFacialBiometry
import com.daltavo.skedway.app.extension.goToPositionBooking
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.components.UserAvatar
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.features.home.state.AttendanceSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.CatalogUiState
import com.daltavo.skedway.newapp.features.home.state.FocusModeSwitchState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import com.daltavo.skedway.newapp.features.home.state.GoalsSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.HomeUiState
import com.daltavo.skedway.newapp.features.home.state.NfcUiState
import com.daltavo.skedway.newapp.features.home.state.PostsUiState
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState
import com.daltavo.skedway.newapp.features.home.view.DigitalIdContent
import com.daltavo.skedway.newapp.features.home.view.NfcSheetView
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.ui.compose.alerts.FacialDialog
import com.daltavo.skedway.ui.compose.alerts.PrivacyPoliceDialog
import com.daltavo.skedway.utils.SkUtils

// The new home (route "home"): profile and digital-ID header, the cards of HomeScreenContent, the digital-ID sheet,
// the NFC sheet of a tag read while open, and the start-up dialogs (privacy policy, facial biometry reminder)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    context: Context,
    catalogUiState: CatalogUiState,
    homeUiState: HomeUiState,
    goalsSummaryUiState: GoalsSummaryUiState,
    attendanceSummaryUiState: AttendanceSummaryUiState,
    postsUiState: PostsUiState,
    suggestionUiState: SuggestionUiState,
    focusModeUiState: FocusModeUiState,
    nfcUiState: NfcUiState,
    onProfileClick: () -> Unit,
    onShowDigitalIDClick: () -> Unit,
    onSchedulingTodayItemClick: (Int) -> Unit,
    onCarouselCatalogItemClick: (SkType) -> Unit,
    onOpenForm: (String) -> Unit,
    onAttendeeClick: (GroupAttendee) -> Unit,
    onCreateGroupClick: () -> Unit,
    onPostClick: (Post) -> Unit,
    reloadPosts: () -> Unit,
    onSuggestionItemClick: (Suggestion) -> Unit,
    reloadSuggestions: () -> Unit,
    updateFocusMode: (FocusModeRequest?) -> Unit,
    acceptPolicy: () -> Unit,
    onInitNfcProcess: (String) -> Unit,
    onDismissNfcProcess: () -> Unit,
    onRefreshSchedulingToday: () -> Unit,
    onRefreshGoalsSummary: () -> Unit,
    onStopAnimationGoalsSummary: () -> Unit,
    onRefreshAttendanceSummary: () -> Unit,
    onGroupClick: (Int) -> Unit,
    onGetGroups: () -> Unit,
    onStartDigitalIdGeneration: () -> Unit,
    onStopDigitalIdGeneration: () -> Unit,
    onNavigateToReservations: (Int) -> Unit,
) {
    // rememberSaveable, unlike remember, keeps the sheet's open flag across a configuration
    // change.
    val isSheetOpen = rememberSaveable { HomeScreenSheetOpenState() }
    val snackBarHostState = remember { SnackbarHostState() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner disposes the old observer before registering a new
    // one, so refreshes are not doubled. Adding an observer to a lifecycle that is already resumed
    // delivers ON_RESUME at once, so the refresh also runs when the screen first appears.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) refreshHomeOnResume(onRefreshSchedulingToday, onRefreshAttendanceSummary, reloadSuggestions)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on the tag content: a new tag starts processing, but the same content twice in a row
    // does not, and a null tag does nothing.
    LaunchedEffect(GlobalStates.contentNfcTag) {
        GlobalStates.contentNfcTag?.let(onInitNfcProcess)
    }
    // When the error changes to a non-null value, the rollback flag is set first, then the error
    // is shown, then onErrorChange is called. A null error skips all three.
    LaunchedEffect(focusModeUiState.onError) {
        if (focusModeUiState.onError != null) {
            FocusModeSwitchState.rollbackSwitchState = true
            showFocusModeError(snackBarHostState, focusModeUiState)
            focusModeUiState.onErrorChange()
        }
    }

    // The Box lets the snackbar host sit over the scrolling column, anchored at the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        // The whole home scrolls as one column. The top padding is the status bar height plus 16
        // dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = SkUtils.getStatusBarHeight(context) + 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.clickable(onClick = onProfileClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The name, email and picture are read from the context on each recomposition.
                    // A null name shows as empty text.
                    UserAvatar(User(name = context.getUserName(), email = context.getUserEmail(), pictureUrl = context.getUserPictureUrl()))
                    Text(context.getUserName().orEmpty())
                }
                // One click runs the caller's action and also sets the local flag. Only
                // isSheetOpen decides whether the sheet is shown.
                TextButton(onClick = {
                    onShowDigitalIDClick()
                    isSheetOpen.value = true
                }) { Text(stringResource(R.string.virtual_badge)) }
            }
            // HomeScreenContent(...) builds a composable that the trailing () invokes inside this
            // column. Its arguments are positional, so their order must follow its parameter list.
            // HomeScreenPullToRefresh wraps only the scheduling refresh.
            HomeScreenContent(
                catalogUiState, onCarouselCatalogItemClick, homeUiState, focusModeUiState, onSchedulingTodayItemClick, onOpenForm,
                HomeScreenPullToRefresh(onRefreshSchedulingToday), { request -> updateFocusMode(request) }, onNavigateToReservations,
                goalsSummaryUiState.showGoalsSummary, context, goalsSummaryUiState, onRefreshGoalsSummary, onStopAnimationGoalsSummary,
                attendanceSummaryUiState, onGetGroups, onGroupClick, onAttendeeClick, onCreateGroupClick, onRefreshAttendanceSummary,
                suggestionUiState.showSuggestions, suggestionUiState, onSuggestionItemClick, reloadSuggestions,
                postsUiState.showBoard, postsUiState, onPostClick, reloadPosts,
            )()
        }
        SnackbarHost(snackBarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }

    // The sheet exists only while the flag is set. Dismissing clears the flag, so a new sheet
    // state is created on the next open.
    if (isSheetOpen.value) {
        // skipPartiallyExpanded opens the sheet fully, with no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(onDismissRequest = { isSheetOpen.value = false }, sheetState = sheetState) {
            DigitalIdContent(homeUiState, sheetState, onStartDigitalIdGeneration, onStopDigitalIdGeneration)
        }
    }

    // The NFC sheet shows while a tag is being processed or while a state message is set; either
    // one alone keeps it on screen.
    if (nfcUiState.processingTag || nfcUiState.onStateMessage != null) {
        NfcSheetView(nfcUiState, onDismissNfcProcess) {
            // Customizing first ends the NFC process, then opens position booking.
            onDismissNfcProcess()
            context.goToPositionBooking()
        }
    }

    val policy = homeUiState.privacyPolicy
    // The privacy dialog takes priority. The biometry reminder is checked only when the policy
    // dialog is not shown, so at most one of the two appears at a time.
    if (RefreshHomeState.showPrivacyPolicyDialog && policy != null) {
        PrivacyPoliceDialog(policy.policyTranslation.content, acceptPolicy)
    } else if (homeUiState.showFacialBiometryDialog && !RefreshHomeState.alreadyShownFacialBiometryDialog) {
        FacialDialog {
            // The shared flag is set before navigating, so the condition above keeps the reminder
            // from showing again when the user returns to the home.
            RefreshHomeState.alreadyShownFacialBiometryDialog = true
            context.goToFacialBiometry()
        }
    }
}
