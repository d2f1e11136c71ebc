/*
 * Renders the create or edit group destination of a navigation host. It gets a NewGroupViewModel
 * from Koin, collects its UI state, and passes NewGroupScreen a paged user list filtered by the
 * state's search term, along with callbacks. Each callback reads the latest state when it runs and
 * then calls a view model action or navigates. The caller shares the clearList flag, which
 * requests a list reset on the next composition.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupScreen
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupUiState
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.compose.koinViewModel

/**
 * Implements the composable lambda type, so an instance can be passed directly as a navigation
 * destination's content.
 */
internal class WorkingGroupsFragmentSetupNavHostClosure2x2x4(
    private val navController: NavHostController,
    private val context: Context,
    private val clearList: MutableState<Boolean>,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel = koinViewModel<NewGroupViewModel>()
        val state = viewModel.uiState.collectAsState()
        // The effect runs once per view model instance and restarts only if viewModel changes, not
        // on every recomposition.
        LaunchedEffect(viewModel, WorkingGroupsFragmentSetupNavHostClosure2x2x4x1(backStackEntry, viewModel, state))
        val searchTerm = currentState(state).searchTerm
        // The paged results follow the search term read during this composition.
        val workersUser = viewModel.findUsers(searchTerm).collectAsLazyPagingItems()

        NewGroupScreen(
            workersUser,
            currentState(state),
            { viewModel.remove(it, currentState(state).isUpdateGroup) },
            { viewModel.add(it, currentState(state).isUpdateGroup); viewModel.clear() },
            {
                // Missing arguments or a false flag fall through to the list route.
                if (backStackEntry.arguments?.getBoolean("isFromMain") == true) {
                    navController.navigate(MyGroupsRoutes.Main.routeName) {
                        // An inclusive popUpTo drops the existing entry for this route, so
                        // navigating back to it does not stack a duplicate.
                        popUpTo(MyGroupsRoutes.Main.routeName) { inclusive = true }
                        viewModel.clearList()
                    }
                } else {
                    navController.navigate(MyGroupsRoutes.List.routeName) {
                        popUpTo(MyGroupsRoutes.List.routeName) { inclusive = true }
                        viewModel.clearList()
                    }
                }
            },
            {
                // Validation runs in order, so a blank name is reported before an empty member
                // list is checked.
                when {
                    currentState(state).name.isBlank() -> currentState(state).onShowErrorNameChange(true)
                    currentState(state).coworkers.isEmpty() -> currentState(state).onShowErrorAddMemberChange(currentState(state).coworkers.isEmpty())
                    currentState(state).isUpdateGroup -> {
                        Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_UPDATE_GROUP_CLICKED)
                        // A missing groupId argument becomes 0.
                        viewModel.updateGroup(backStackEntry.arguments?.getInt("groupId") ?: 0)
                    }
                    else -> {
                        Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_SAVE_GROUP_CLICKED)
                        viewModel.createGroup()
                    }
                }
            },
            {
                // Only opens the confirmation dialog; deletion happens in the next callback.
                currentState(state).onShowConfirmDeleteDialogChange(true, currentState(state).name)
            },
            {
                viewModel.deleteGroup(backStackEntry.arguments?.getInt("groupId") ?: 0) { success ->
                    if (!success) {
                        // On success, nothing is shown here.
                        Toast.makeText(context, "Erro ao tentar excluir grupo", Toast.LENGTH_SHORT).show()
                    }
                }
            },
            {
                navController.popBackStack()
                viewModel.clearList()
            },
        )

        // Resetting the flag makes each request clear the list only once.
        if (clearList.value) {
            viewModel.clearList()
            clearList.value = false
        }
    }

    private companion object {
        /**
         * Reading value when called keeps lambdas from earlier compositions current.
         */
        fun currentState(state: State<NewGroupUiState>) = state.value
    }
}
