package com.daltavo.skedway.ui.compose.features.groups.list

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daltavo.skedway.model.Group
import com.daltavo.skedway.ui.compose.components.SkErrorType

data class GroupListUiState(
    val groups: SnapshotStateList<Group> = mutableStateListOf(),
    val isLoading: Boolean = true,
    val isLoaded: Boolean = false,
    val showError: Boolean = false,
    val errorType: SkErrorType? = null,
    val isRenaming: Boolean = false,
    val groupName: String? = null,
    val selectedGroup: Pair<Int, Group>? = null,
    val isDeleting: Boolean = false,
    val onShowErrorChange: (Boolean) -> Unit = {},
    val onGroupRename: (Boolean, String?) -> Unit = { _, _ -> },
    val onSelectedGroupChange: (Pair<Int, Group>?) -> Unit = {},
)
