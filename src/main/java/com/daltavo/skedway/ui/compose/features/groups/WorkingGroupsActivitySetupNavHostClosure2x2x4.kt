/*
 * Supplies the content for the group create/edit destination: it gets a NewGroupViewModel from
 * Koin, collects its uiState, starts an effect keyed on that view model, and feeds paged user
 * search results for the current search term into NewGroupScreen. Each screen callback maps to a
 * view model call, analytics event or navigation step. After composing the screen it consumes the
 * shared clearList flag.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupScreen
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.compose.getViewModel

internal class WorkingGroupsActivitySetupNavHostClosure2x2x4(
    private val navController: NavHostController,
    private val context: android.content.Context,
    private val clearList: MutableState<Boolean>
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        val newGroupViewModel = getViewModel<NewGroupViewModel>()
        val uiState = newGroupViewModel.uiState.collectAsState()
        val newGroupUiState by uiState
        LaunchedEffect(
            newGroupViewModel,
            WorkingGroupsActivitySetupNavHostClosure2x2x4x1(backStackEntry, newGroupViewModel, uiState)
        )
        // Called on each recomposition with the current search term, so the paged results follow
        // edits to searchTerm.
        val findUsers = newGroupViewModel.findUsers(newGroupUiState.searchTerm)
        val lazyPagingItems = findUsers.collectAsLazyPagingItems()
        NewGroupScreen(
            lazyPagingItems,
            newGroupUiState,
            WorkingGroupsActivitySetupNavHostClosure2x2x4x2(newGroupViewModel, uiState),
            { user ->
                newGroupViewModel.add(user, newGroupUiState.isUpdateGroup)
                newGroupViewModel.clear()
            },
            {
                // A missing argument counts as false, which sends the user back to the List route.
                val isFromMain = backStackEntry.arguments?.getBoolean("isFromMain") ?: false
                if (isFromMain) {
                    navController.navigate(MyGroupsRoutes.Main.routeName) {
                        // Inclusive popUpTo removes the existing entry for the route so navigating
                        // to it does not leave a duplicate on the back stack; clearList runs while
                        // the navigate options are built.
                        popUpTo(MyGroupsRoutes.Main.routeName) { inclusive = true }
                        newGroupViewModel.clearList()
                    }
                } else {
                    navController.navigate(MyGroupsRoutes.List.routeName) {
                        popUpTo(MyGroupsRoutes.List.routeName) { inclusive = true }
                        newGroupViewModel.clearList()
                    }
                }
            },
            {
                // Checks run in order and stop at the first failure: a blank name raises the name
                // error, and members are only checked once a name exists; neither failing case
                // saves.
                if (newGroupUiState.name.isBlank()) {
                    newGroupUiState.onShowErrorNameChange(true)
                    return@NewGroupScreen
                }

                if (newGroupUiState.coworkers.isEmpty()) {
                    newGroupUiState.onShowErrorAddMemberChange(newGroupUiState.coworkers.isEmpty())
                    return@NewGroupScreen
                }

                if (newGroupUiState.isUpdateGroup) {
                    Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_UPDATE_GROUP_CLICKED)
                    // A missing groupId falls back to 0.
                    val groupId = backStackEntry.arguments?.getInt("groupId") ?: 0
                    newGroupViewModel.updateGroup(groupId)
                } else {
                    Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_SAVE_GROUP_CLICKED)
                    newGroupViewModel.createGroup()
                }
            },
            remember(uiState) {
                {
                    // newGroupUiState is read when the lambda runs, so the remembered lambda still
                    // passes the current name.
                    newGroupUiState.onShowConfirmDeleteDialogChange(
                        true,
                        newGroupUiState.name
                    )
                }
            },
            {
                val groupId = backStackEntry.arguments?.getInt("groupId") ?: 0
                newGroupViewModel.deleteGroup(groupId, {
                    // The callback reports success; the toast appears only when it is false.
                    if (!it) {
                        Toast.makeText(
                            context,
                            "Erro ao tentar excluir grupo",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            },
            {
                navController.popBackStack()
                newGroupViewModel.clearList()
            }
        )

        // Reset the member list once when the activity asks for it.
        if (clearList.value) {
            newGroupViewModel.clearList()
            // Resetting the flag makes the clear happen once per request instead of on every
            // recomposition.
            clearList.value = false
        }
    }
}
