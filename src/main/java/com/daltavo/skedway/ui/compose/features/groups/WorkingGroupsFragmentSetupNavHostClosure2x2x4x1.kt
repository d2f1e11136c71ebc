/*
 * A suspend function object that reads groupId from the back stack entry's arguments and asks
 * NewGroupViewModel to load that group. The CoroutineScope it receives is not used.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupUiState
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the group being edited (groupId 0 opens an empty new group).
internal class WorkingGroupsFragmentSetupNavHostClosure2x2x4x1(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: NewGroupViewModel,
    private val state: State<NewGroupUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing arguments bundle falls back to 0, which leaves the form as an empty new group.
        val groupId = backStackEntry.arguments?.getInt("groupId") ?: 0
        // The getGroupIsSuccess check skips loading once a load has succeeded. Loading again would
        // replace the edited name and members with the server copy.
        if (groupId != 0 && !state.value.getGroupIsSuccess) viewModel.getGroup(groupId)
    }
}
