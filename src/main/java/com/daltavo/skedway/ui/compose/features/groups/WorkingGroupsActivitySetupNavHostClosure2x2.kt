/*
 * Registers three destinations of the groups navigation graph on the builder it is called with:
 * the main screen, the group editor addressed by a group id and an origin flag, and the
 * reorderable group list. The main and editor destinations take their content from separate
 * closure classes that receive the values given to the constructor. The list destination is built
 * inline. It gets GroupListViewModel through Koin, collects its uiState, and sends list gestures
 * either to the view model or to navController.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel
import com.daltavo.skedway.ui.compose.features.groups.list.ListGroupsScreen
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.utils.Analytics
import java.util.ArrayList
import org.koin.androidx.compose.getViewModel

/**
 * dirty and the callbacks go unchanged to the main screen content, while context and
 * clearListState go to the editor content.
 */
internal class WorkingGroupsActivitySetupNavHostClosure2x2(
    private val navController: NavHostController,
    private val onSchedulingWorkPositionClick: (String) -> Unit,
    private val onErrorButtonClick: () -> Unit,
    private val dirty: Int,
    private val onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit,
    private val context: Context,
    private val clearListState: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The main route takes no arguments, so it is registered with only its content closure.
        navGraphBuilder.composable(
            route = MyGroupsRoutes.Main.routeName,
            content = WorkingGroupsActivitySetupNavHostClosure2x2x1(
                navController,
                onSchedulingWorkPositionClick,
                onErrorButtonClick,
                dirty,
                onSchedulingMeetingRoomClick
            )
        )
        // Both path segments are required. For example, New.routeName/5/false sets groupId to 5
        // and isFromMain to false. The list below opens the editor with id 0 from its error
        // button.
        navGraphBuilder.composable(
            route = MyGroupsRoutes.New.routeName + "/{groupId}/{isFromMain}",
            arguments = listOf(
                navArgument("groupId", WorkingGroupsActivitySetupNavHostClosure2x2x2),
                navArgument("isFromMain", WorkingGroupsActivitySetupNavHostClosure2x2x3)
            ),
            content = WorkingGroupsActivitySetupNavHostClosure2x2x4(
                navController,
                context,
                clearListState
            )
        )
        navGraphBuilder.composable(route = MyGroupsRoutes.List.routeName) {
            val viewModel = getViewModel<GroupListViewModel>()
            // This State is read during composition and also later inside the delete callback,
            // where value gives the list as it is when the deletion result arrives.
            val groupListState = viewModel.uiState.collectAsState()
            ListGroupsScreen(
                groupListState = groupListState.value,
                onReOrderGroup = WorkingGroupsActivitySetupNavHostClosure2x2x5x1(viewModel),
                onGroupDragged = { indexAndGroup ->
                    viewModel.addAt(indexAndGroup.first, indexAndGroup.second)
                },
                onGroupDismissed = {
                    viewModel.remove(it)
                },
                onItemClick = {
                    Analytics.trackEvent(eventType = AnalyticsText.WORKING_GROUPS_GROUP_ITEM_CLICKED)
                    navController.navigate("${MyGroupsRoutes.New.routeName}/$it/false")
                },
                onGroupSwipedToLeft = { indexAndGroup ->
                    // On failure the group goes back to its slot; once the list is empty, return to the main screen
                    viewModel.deleteGroup(indexAndGroup.second.id.toInt()) { itWasDeletedSusseful ->
                        if(!itWasDeletedSusseful) {
                            Toast.makeText(context, "Erro ao tentar excluir grupo", Toast.LENGTH_SHORT).show()
                            // Puts the group back at the index it was swiped from, so the list
                            // order is the same as before the failed delete.
                            viewModel.addAt(indexAndGroup.first, indexAndGroup.second)
                        } else {
                            if (groupListState.value.groups.isEmpty()) {
                                // popUpTo with inclusive removes the existing Main entry and every
                                // screen above it, which leaves a single Main at the top of the
                                // back stack.
                                navController.navigate(MyGroupsRoutes.Main.routeName) {
                                    popUpTo(MyGroupsRoutes.Main.routeName) {
                                        inclusive = true
                                    }
                                }
                            }
                        }
                    }
                },
                onErrorButtonClick = {
                    navController.navigate("${MyGroupsRoutes.New.routeName}/0/false")
                },
                onCloseButtonClick = {
                    navController.navigate(MyGroupsRoutes.Main.routeName) {
                        // This is the same back stack reset as after the last deletion, so closing
                        // never puts a second Main over the list.
                        popUpTo(MyGroupsRoutes.Main.routeName) {
                            inclusive = true
                        }
                    }
                },
            )
        }
    }
}
