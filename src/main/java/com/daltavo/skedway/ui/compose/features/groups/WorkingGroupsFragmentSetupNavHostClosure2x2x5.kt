/*
 * Shows the group list as one destination of a navigation graph and connects its user actions to a
 * GroupListViewModel and the NavHostController. Each composition gets the view model from Koin,
 * observes its uiState and gives ListGroupsScreen callbacks for editing, opening, creating and
 * deleting groups. A delete reports back through a success flag, which either restores the group
 * or leaves the screen once the list is empty.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel
import com.daltavo.skedway.ui.compose.features.groups.list.ListGroupsScreen
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.compose.koinViewModel

/**
 * The navigation host calls invoke with the current back stack entry, though the entry itself is
 * never read.
 */
class WorkingGroupsFragmentSetupNavHostClosure2x2x5(
    private val navController: NavHostController,
    private val context: Context
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(it: NavBackStackEntry) {
        val vm = koinViewModel<GroupListViewModel>()
        val state = vm.uiState.collectAsState()

        ListGroupsScreen(
            state = state.value,
            onSwap = { vm.reorder(it.first, it.second) },
            onReAdd = { vm.addAt(it.first, it.second) },
            onRemove = { vm.remove(it) },
            onClick = {
                Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_GROUP_ITEM_CLICKED)
                navController.navigate(route = "${MyGroupsRoutes.New.routeName}/${it}/false")
            },
            onDelete = {
                vm.deleteGroup(it.second.id.toInt()) { success ->
                    if (!success) {
                        // Put the group back where it was when the deletion failed
                        Toast.makeText(
                            context,
                            "Erro ao tentar excluir grupo",
                            Toast.LENGTH_SHORT
                        ).show()
                        vm.addAt(it.first, it.second)
                    } else {
                        // state.value is read when the callback fires, so it gives the latest
                        // uiState rather than the one from composition.
                        if (state.value.groups.isEmpty()) {
                            navController.navigate(MyGroupsRoutes.Main.routeName) {
                                // Popping Main inclusively before going to Main leaves one Main
                                // entry instead of stacking a copy, and onBack does the same.
                                popUpTo(MyGroupsRoutes.Main.routeName) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                }
            },
            goCreateGroup = { navController.navigate(route = "${MyGroupsRoutes.New.routeName}/0/false") },
            onBack = { navController.navigate(MyGroupsRoutes.Main.routeName) { popUpTo(MyGroupsRoutes.Main.routeName) { inclusive = true } } }
        )

    }

}
