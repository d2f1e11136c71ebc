/*
 * Holds everything the create-group and edit-group screens render: plain fields for the name,
 * search, loading and dialog flags, and lambdas that the screen calls to report user actions back
 * to whoever builds the state. The coworkers field is a SnapshotStateList, so Compose sees members
 * added or removed in place, and copy() shares that same list between copies. The derived members
 * at the end read coworkers on each access. They turn its size into a counter label, a colour and
 * an add-allowed flag, and pass colours, initials and saving on to SkMyGroupsUtils.
 */
package com.daltavo.skedway.ui.compose.features.groups.newgroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import com.daltavo.skedway.model.User
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.theme.blackRegular
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.utils.SkMyGroupsUtils

data class NewGroupUiState(

    //Create new group
    val name: String = "",
    val showCancelDialog: Boolean = false,
    val showErrorDialog: Boolean = false,
    var coworkers: SnapshotStateList<User> = SnapshotStateList(),
    val onNameChange: (String) -> Unit = {},
    val onShowErrorNameChange: (Boolean) -> Unit = {},
    val onShowErrorAddMemberChange: (Boolean) -> Unit = {},
    val onRemoveMember: (User) -> Unit = {},
    val onShowCancelDialogChange: (Boolean) -> Unit = {},
    val onShowErrorDialogChange: (Boolean) -> Unit = {},
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val error: SkErrorType? = null,
    var showNameGroupError: Boolean = false,

    //Add members dialog
    var searchTerm: String = "",
    val users: List<User> = emptyList(),
    val onSearchedNameChange: (String) -> Unit = {},
    val showAddMemberError: Boolean = false,
    val getGroupIsSuccess: Boolean = false,

    //Edit group
    var isUpdateGroup: Boolean = false,
    var isDeleteGroup: Boolean = false,
    var newMembers: ArrayList<Int> = arrayListOf(),
    var removedMembers: ArrayList<Int> = arrayListOf(),
    var showConfirmDeleteDialog: Boolean = false,
    val onShowConfirmDeleteDialogChange: (Boolean, String) -> Unit = { _, _ -> },
    val isButtonLoading: Boolean = false,

    ) {
    companion object {
        /**
         * Member cap that the counter colour and isAddMember compare against.
         */
        private const val MAX_MEMBERS_LIMIT = 12
    }

    fun getColorPallet() = SkMyGroupsUtils.getColorPallet()

    fun getInitials(name: String) = SkMyGroupsUtils.getInitials(name)

    // Recomputed on each read, e.g. 5 coworkers gives "5/12".
    val membersCount: String
        get() = "${coworkers.size}/12"

    // Only a count of exactly 12 switches to fireOpalDark; 11 stays blackRegular.
    val membersCountColor: Color
        get() = if (coworkers.size == MAX_MEMBERS_LIMIT) fireOpalDark else blackRegular

    // False only when the count equals the cap exactly, e.g. 12.
    val isAddMember: Boolean
        get() = coworkers.size != MAX_MEMBERS_LIMIT

    // Converts a MutableState<Color> to and from a String so a remembered colour can be saved and
    // restored.
    val colourSaver: Saver<MutableState<Color>, String>
        get() = SkMyGroupsUtils.colourSaver()
}
