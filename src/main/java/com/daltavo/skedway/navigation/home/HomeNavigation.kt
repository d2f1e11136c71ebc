/*
 * Registers the home destination in a Compose navigation graph and offers a helper that navigates
 * to it. The destination gets a HomeViewModel from Koin, collects each of its state flows as
 * Compose state, and passes those values with a set of callbacks into HomeScreen. Navigation
 * callbacks come from the caller and are passed through, two of them wrapped so an analytics event
 * is logged, while reload, focus mode, policy and NFC actions call back into the view model.
 * homeRoute is the string that links registration and navigation, so both sides always agree on
 * it.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.features.home.HomeScreen
import com.daltavo.skedway.newapp.features.home.HomeViewModel
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.compose.koinViewModel

/**
 * Shared by homeScreen and navigateToHome, so changing it changes both the registered destination
 * and the navigation target together.
 */
const val homeRoute = "home"

/**
 * Every callback defaults to a no-op, so a graph can register this destination without handling
 * some events; those taps then do nothing beyond any analytics logged below.
 */
fun NavGraphBuilder.homeScreen(
    context: Context,
    onProfileClick: () -> Unit = {},
    onSchedulingTodayItemClick: (Int) -> Unit = {},
    onCarouselCatalogItemClick: (skType: SkType) -> Unit = {},
    onOpenForm: (String) -> Unit = {},
    onAttendeeClick: (GroupAttendee) -> Unit = {},
    onCreateGroupClick: () -> Unit = {},
    onPostClick: (Post) -> Unit = {},
    onSuggestionClick: (Suggestion) -> Unit = {},
    onNavigateToReservations: () -> Unit = {},
) {
    // The route has no arguments, so this destination receives no navigation parameters.
    composable(
        route = homeRoute
    ) {
        // koinViewModel scopes the view model to this back stack entry, so recompositions and
        // returns to the same entry reuse one instance.
        val viewModel: HomeViewModel = koinViewModel()
        // collectAsState with no initial value reads each StateFlow's current value, and a change
        // in any of the eight states recomposes HomeScreen.
        val catalogUiState by viewModel.catalogUiState.collectAsState()
        val homeUiState by viewModel.homeUiState.collectAsState()
        val goalsSummaryUiState by viewModel.goalsSummaryUiState.collectAsState()
        val attendanceSummaryUiState by viewModel.attendanceSummaryUiState.collectAsState()
        val postsUiState by viewModel.postsUiState.collectAsState()
        val suggestionUiState by viewModel.suggestionsUiState.collectAsState()
        val focusModeUiState by viewModel.focusModeUiState.collectAsState()
        val nfcUiState by viewModel.nfcUiState.collectAsState()
        // The digital ID tap only logs an event, while the create group tap logs first and then
        // calls the caller's callback.
        HomeScreen(
            context = context,
            catalogUiState = catalogUiState,
            homeUiState = homeUiState,
            goalsSummaryUiState = goalsSummaryUiState,
            attendanceSummaryUiState = attendanceSummaryUiState,
            postsUiState = postsUiState,
            suggestionUiState = suggestionUiState,
            focusModeUiState = focusModeUiState,
            nfcUiState = nfcUiState,
            onProfileClick = onProfileClick,
            onShowDigitalIDClick = {
                Analytics.trackEvent(AnalyticsText.DigitalIdWasTapped)
            },
            onSchedulingTodayItemClick = onSchedulingTodayItemClick,
            onCarouselCatalogItemClick = onCarouselCatalogItemClick,
            onOpenForm = onOpenForm,
            onAttendeeClick = onAttendeeClick,
            onCreateGroupClick = {
                Analytics.trackEvent(AnalyticsText.CreateNewGroupClickedHomeCard)
                onCreateGroupClick()
            },
            onPostClick = onPostClick,
            reloadPosts = viewModel::getPosts,
            onSuggestionItemClick = onSuggestionClick,
            reloadSuggestions = viewModel::getSuggestions,
            updateFocusMode = { focusModeRequest: FocusModeRequest? ->
                focusModeRequest?.let {
                    // A null request is dropped here, so setFocusMode only ever receives a
                    // non-null FocusModeRequest.
                    viewModel.setFocusMode(it)
                }
            },
            acceptPolicy = viewModel::saveUserPolicyAcceptance,
            onInitNfcProcess = { recordType: String ->
                viewModel.initNfcProcess(tagContent = recordType)
            },
            onDismissNfcProcess = {
                viewModel.closeNfcProcess()
            },
            onRefreshSchedulingToday = LoadSchedulingToday(viewModel),
            onRefreshGoalsSummary = LoadGoalsSummary(viewModel),
            onStopAnimationGoalsSummary = StopGoalsSummaryAnimation(viewModel),
            onRefreshAttendanceSummary = LoadAttendanceSummary(viewModel),
            onGroupClick = LoadAttendanceSummaryForInt(viewModel),
            onGetGroups = LoadGroups(viewModel),
            onStartDigitalIdGeneration = StartDigitalIdGeneration(viewModel),
            onStopDigitalIdGeneration = StopDigitalIdGeneration(viewModel),
            onNavigateToReservations = ReservationBaseSelectedAction(onNavigateToReservations),
        )
    }
}

/**
 * With null options the Navigation library uses its default behavior and pushes a new home entry,
 * even if one is already on the back stack.
 */
fun NavController.navigateToHome(navOptions: NavOptions? = null) {
    navigate(homeRoute, navOptions)
}
