/*
 * Builds the app's Compose navigation host, starting at the "main" route, and registers the main
 * graph and the goals screen on one shared NavHostController. Each callback a screen raises goes
 * to one of three places: a back-stack call on the controller, a Context extension function, or a
 * handler object built from the context or the controller. Because both graphs share the
 * controller, pops and navigations from either screen act on the same back stack.
 */
package com.daltavo.skedway.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.daltavo.skedway.app.extension.goToBooking
import com.daltavo.skedway.app.extension.goToBookingFromSuggest
import com.daltavo.skedway.app.extension.goToWorkingGroups
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.navigation.goals.goalsScreen
import com.daltavo.skedway.navigation.goals.navigateToGoals
import com.daltavo.skedway.navigation.home.mainGraph
import com.daltavo.skedway.navigation.home.navigateToQrCodeBooking
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity
import com.daltavo.skedway.utils.Analytics

@Composable
fun SkedwayNavHost(context: Context, navController: NavHostController) {

    // Forward navigation slides the new screen in from 1000 px to the right and the old one out
    // 1000 px to the left, both with a fade. The pop transitions swap these directions, so going
    // back moves screens the other way.
    NavHost(
        navController,
        startDestination = "main",
        enterTransition = {
            slideInHorizontally(initialOffsetX = { 1000 }) + fadeIn()
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { -1000 }) + fadeOut()
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { -1000 }) + fadeIn()
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { 1000 }) + fadeOut()
        },
    ) {
        // Menu item ids not matched in the when below are ignored, so clicking them does nothing.
        mainGraph(
            context,
            onItemClick = { id ->
                // Main menu item ids
                when (id) {
                    // The cast requires the Context passed to SkedwayNavHost to be an Activity;
                    // any other Context throws ClassCastException here.
                    35 -> NearbyBookingActivity.open(context as Activity)
                    // Unlike ids 35 and 43, goals stays inside this NavHost, going to the
                    // destination registered below.
                    44 -> navController.navigateToGoals()
                    43 -> context.goToWorkingGroups()
                }
            },
            onSchedulingClick = OpenItemsAccessedHandler(context),
            onProfileClick = ProfilePictureAction(context),
            onSchedulingTodayItemClick = InProgressBookingHandler(context),
            onCarouselCatalogItemClick = CarouselBookingHandler(context),
            onOpenForm = FormUrlHandler(context),
            onAttendeeClick = ColleagueClickHandler(context),
            onCreateGroupClick = WorkingGroupsAction(context),
            onPostClick = PostClickHandler(context),
            onSuggestionClick = {
                Analytics.trackEvent(AnalyticsText.SuggestionShortcutClicked)
                context.goToBookingFromSuggest(it)
            },
            onCatalogBackClick = PopBackStackAction(navController),
            onCatalogItemClick = { context.goToBooking(it) },
            onNavigateToQrCodeBooking = { navController.navigateToQrCodeBooking(it) },
            onQrCodeBookingBackClick = { navController.popBackStack() },
            navigateOnSuccessDialogDismiss = CheckLastReviewHandler(navController),
            navigateOnErrorDialogDismiss = { navController.popBackStack() },
            onNavigateToReservations = NavigateToBookingsAction(navController),
        )

        // Goals is a second top-level destination beside the main graph.
        goalsScreen(
            context,
            onToolbarClick = NavigateBackAction(navController),
            onSchedulingClick = OpenSchedulingDetailsHandler(context),
            onNewSchedulingClick = PositionBookingAction(context),
        )
    }
}
