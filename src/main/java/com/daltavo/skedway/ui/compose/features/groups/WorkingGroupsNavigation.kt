/*
 * Builds the groups navigation graph: the main screen, a new or edit group route with groupId and
 * isFromMain arguments, and the group list. headerAction picks what the header's back or close
 * button does from the current route. The edit and list routes hand their work to closure objects
 * called with the current back stack entry.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.daltavo.skedway.app.extension.goToNearbyScreen
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsViewModel
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import org.koin.androidx.compose.koinViewModel

/**
 * This is the route pattern with placeholders. A destination's route is reported as this pattern,
 * not the filled-in path, which is why headerAction can compare against it.
 */
private val newGroupRoute = MyGroupsRoutes.New.routeName + "/{groupId}/{isFromMain}"

fun headerAction(
    navController: NavHostController,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    isCurrentDestinationDetailScreen: MutableState<Boolean>,
) {
    // From the list, the button goes to Main and pops the existing Main inclusively, so only one
    // copy stays on the stack. On the new group route, the flag is set before going back so the
    // screen below can react. Every other route simply goes back, and a null dispatcher does
    // nothing.
    when (navController.currentDestination?.route) {
        MyGroupsRoutes.List.routeName -> navController.navigate(MyGroupsRoutes.Main.routeName) {
            popUpTo(MyGroupsRoutes.Main.routeName) { inclusive = true }
        }
        newGroupRoute -> {
            isCurrentDestinationDetailScreen.value = true
            onBackPressedDispatcher?.onBackPressed()
        }
        else -> onBackPressedDispatcher?.onBackPressed()
    }
}

fun NavGraphBuilder.navHostBuilder(
    navController: NavHostController,
    onSchedulingWorkPositionClick: (String) -> Unit,
    onErrorButtonClick: () -> Unit,
    onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit,
    context: Context,
    isCurrentDestinationDetailScreen: MutableState<Boolean>,
) {
    composable(MyGroupsRoutes.Main.routeName) {
        // Main receives the caller's callbacks unchanged. Only the meeting room callback is
        // adapted below.
        MainRouteContent(navController, onSchedulingWorkPositionClick, onErrorButtonClick, onSchedulingMeetingRoomClick)
    }
    composable(
        route = newGroupRoute,
        arguments = listOf(navArgument("groupId") { type = NavType.IntType }, navArgument("isFromMain") { type = NavType.BoolType }),
    ) {
        NewRouteContent(navController, context, isCurrentDestinationDetailScreen)
    }
    composable(MyGroupsRoutes.List.routeName) { ListRouteContent(navController, context) }
}

@Composable
fun MainRouteContent(
    navController: NavHostController,
    onSchedulingWorkPositionClick: (String) -> Unit,
    onErrorButtonClick: () -> Unit,
    onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit,
) {
    val viewModel = koinViewModel<MyGroupsEventsViewModel>()
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    MainGroupsScreen(
        state = state.value,
        nav = navController,
        onSchedulingWorkPositionClick = onSchedulingWorkPositionClick,
        onSchedulingMeetingRoomClick = { (attendees, date) ->
            onSchedulingMeetingRoomClick(attendees.mapTo(ArrayList()) {
                // Each member is copied field by field into a new SchedulingAttendee.
                // mapTo(ArrayList()) is used because the caller's callback takes an ArrayList
                // paired with the date.
                SchedulingAttendee().apply { userId = it.id; email = it.email; name = it.name; userPictureUrl = it.pictureUrl }
            } to date)
        },
        onGetGroup = { viewModel.getGroup(it) },
        onMemberClick = { context.goToNearbyScreen(it) },
        onCreateFirstGroup = { navController.navigate("${MyGroupsRoutes.New.routeName}/0/true") },
        onErrorButtonClick = { viewModel.dismissError(); onErrorButtonClick() },
    )
}

@Composable
fun NewRouteContent(navController: NavHostController, context: Context, clearList: MutableState<Boolean>) =
    WorkingGroupsFragmentSetupNavHostClosure2x2x4(navController, context, clearList)(LocalViewModelStoreOwner.current as NavBackStackEntry)

@Composable
fun ListRouteContent(navController: NavHostController, context: Context) =
    WorkingGroupsFragmentSetupNavHostClosure2x2x5(navController, context)(LocalViewModelStoreOwner.current as NavBackStackEntry)
