/*
 * Builds the nested "main" navigation graph, which opens at "home" and registers six screen
 * destinations, and adds a helper that switches between bottom-bar tabs. mainGraph only hands the
 * caller's lambdas to the per-screen builder extensions, so every navigation decision stays with
 * the caller. navigateSingleTopWithPopUpTo maps each BottomAppBarItem to a route string and a
 * navigate function, then applies one shared set of options.
 */
package com.daltavo.skedway.navigation.home

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.navigation.navigation
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.ui.compose.components.BottomAppBarItem

/**
 * Route of the whole nested graph, so code outside it can navigate into the main section as a
 * single unit.
 */
const val mainGraphRoute = "main"

fun NavGraphBuilder.mainGraph(
    context: Context,
    onItemClick: (Int) -> Unit,
    onSchedulingClick: (Int) -> Unit,
    onProfileClick: () -> Unit,
    onSchedulingTodayItemClick: (Int) -> Unit = {},
    onCarouselCatalogItemClick: (SkType) -> Unit = {},
    onOpenForm: (String) -> Unit = {},
    onAttendeeClick: (GroupAttendee) -> Unit = { _: GroupAttendee -> },
    onCreateGroupClick: () -> Unit = {},
    onPostClick: (Post) -> Unit = {},
    onSuggestionClick: (Suggestion) -> Unit = {},
    onCatalogBackClick: () -> Unit = {},
    onCatalogItemClick: (SkType) -> Unit = {},
    onNavigateToQrCodeBooking: (String) -> Unit = {},
    onQrCodeBookingBackClick: () -> Unit = {},
    navigateOnSuccessDialogDismiss: (Boolean) -> Unit = {},
    navigateOnErrorDialogDismiss: () -> Unit = {},
    onNavigateToReservations: () -> Unit = {}
) {
    // Navigating to mainGraphRoute lands on startDestination, so "home" must match a route that
    // one of the builders below registers.
    navigation(
        startDestination = "home",
        route = mainGraphRoute
    ) {
        homeScreen(
            context = context,
            onProfileClick = onProfileClick,
            onSchedulingTodayItemClick = onSchedulingTodayItemClick,
            onCarouselCatalogItemClick = onCarouselCatalogItemClick,
            onOpenForm = onOpenForm,
            onAttendeeClick = onAttendeeClick,
            onCreateGroupClick = onCreateGroupClick,
            onPostClick = onPostClick,
            onSuggestionClick = onSuggestionClick,
            onNavigateToReservations = onNavigateToReservations,
        )
        reservationsScreen(
            context = context,
            onSchedulingClick = onSchedulingClick,
        )
        utilitiesScreen(
            context = context,
            onItemClick = onItemClick
        )
        qrCodeCenterScreen(
            onNavigateToQrCodeBooking = onNavigateToQrCodeBooking
        )
        catalogScreen(
            context = context,
            onCatalogItemClick = onCatalogItemClick,
            onCatalogBackClick = onCatalogBackClick
        )
        qrCodeBookingScreen(
            context = context,
            onQrCodeBookingBackClick = onQrCodeBookingBackClick,
            navigateOnSuccessDialogDismiss = navigateOnSuccessDialogDismiss,
            navigateOnErrorDialogDismiss = navigateOnErrorDialogDismiss
        )
    }
}

fun NavController.navigateSingleTopWithPopUpTo(
    item: BottomAppBarItem
) {
    // The when expression has no else branch, so it must be exhaustive: each new BottomAppBarItem
    // needs its own branch here.
    val (route, navigation: (NavOptions) -> Unit) = when (item) {
        BottomAppBarItem.Home -> { "home" to this::navigateToHome }
        BottomAppBarItem.Bookings -> { "reservations" to this::navigateToReservations }
        BottomAppBarItem.Catalog -> { "catalog" to this::navigateToCatalog }
        BottomAppBarItem.Utilities -> { "utilitiesRoute" to this::navigateToUtilities }
        BottomAppBarItem.QrCode -> { "qrCodeCenterRoute" to this::navigateToQrCodeCenter }
    }

    navigation(
        navOptions {
            // Tapping the tab that is already on top reuses that entry instead of stacking a
            // second copy.
            launchSingleTop = true
            // Not inclusive: with a back stack of home, catalog, X, tapping Catalog pops X and
            // leaves catalog on top, which launchSingleTop then reuses.
            popUpTo(route)
        }
    )
}
