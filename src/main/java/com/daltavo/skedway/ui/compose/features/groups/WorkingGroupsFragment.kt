/*
 * Builds a screen flow with a fixed header above a Compose navigation host that switches between a
 * main, a new and a list destination, starting at main. The public entry point only passes the
 * caller's callbacks down to the private host builder. The header's back button picks its action
 * from the current route. A boolean state is shared between that button and the new destination's
 * content.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.ui.compose.components.SkHeader
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes

/**
 * Callbacks default to no-ops except the work-position one, which every caller must supply.
 */
@Composable
fun BindMyGroupsFlow(
    onSchedulingWorkPositionClick: (String) -> Unit,
    onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit = {},
    onErrorButtonClick: () -> Unit = {}
) {
    Column(Modifier.fillMaxSize()) {
        SetupNavHost(
            onSchedulingWorkPositionClick,
            onSchedulingMeetingRoomClick,
            onErrorButtonClick
        )
    }
}

@Composable
private fun SetupNavHost(
    onSchedulingWorkPositionClick: (String) -> Unit,
    onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit,
    onErrorButtonClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val navController = rememberNavController()

    // Null when no back-dispatcher owner is provided, in which case the system-back branches below
    // do nothing.
    val onBack = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Kept across recompositions and handed to the new destination, so the header can signal it
    // before leaving that screen.
    val clearList = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        SkHeader(
            LocalContext.current,
            primaryText = R.string.working_groups_primary_text,
            secondaryText = R.string.working_groups_secondary_text,
            showBackButton = true
        ) {
            // currentDestination.route gives the registered pattern with placeholders, not the
            // filled-in values, so these branches compare against the exact pattern strings used
            // in the NavHost.
            when (navController.currentDestination?.route) {
                // Popping up to main inclusively removes main and the list above it, then pushes a
                // fresh main, leaving a single main entry.
                MyGroupsRoutes.List.routeName -> navController.navigate(MyGroupsRoutes.Main.routeName) {
                    popUpTo(MyGroupsRoutes.Main.routeName) { inclusive = true }
                }
                MyGroupsRoutes.New.routeName + "/{groupId}/{isFromMain}" -> {
                    clearList.value = true
                    onBack?.onBackPressed()
                }
                else -> onBack?.onBackPressed()
            }
        }
        NavHost(
            navController = navController,
            startDestination = MyGroupsRoutes.Main.routeName,
        ) {
            composable(MyGroupsRoutes.Main.routeName) {
                MainRouteContent(
                    navController, onSchedulingWorkPositionClick,
                    onErrorButtonClick, onSchedulingMeetingRoomClick
                )
            }
            // Both path segments are required and typed, so a route with a non-integer groupId or
            // non-boolean isFromMain does not match this destination.
            composable(
                route = MyGroupsRoutes.New.routeName + "/{groupId}/{isFromMain}",
                arguments = listOf(
                    navArgument("groupId") { type = NavType.IntType },
                    navArgument("isFromMain") { type = NavType.BoolType }
                )
            ) {
                NewRouteContent(
                    navController, context, clearList
                )
            }


            composable(MyGroupsRoutes.List.routeName) {
                ListRouteContent(navController, context)
            }
        }
    }
}

@Preview(apiLevel = 27, showSystemUi = true)
@Composable
private fun BindMyGroupsFlowPreview() {
}
