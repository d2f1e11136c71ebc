/*
 * Shows the user's working groups under a title with a close button, choosing between loading,
 * error and the list. GroupList gives each row swipe-to-delete and long-press drag reordering and
 * reports both through callbacks. After a swipe, the group is removed from the list and a
 * confirmation dialog opens. Confirming deletes the group; the other path puts it back where it
 * was. The selected group, its name and the dialog flag live in GroupListUiState and are changed
 * through its own callbacks.
 */
package com.daltavo.skedway.ui.compose.features.groups.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.model.Group
import com.daltavo.skedway.ui.compose.alerts.SkConfirmDeleteGroupDialog
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBg
import kotlin.math.roundToInt

/** The user's groups: long-press and drag to reorder, swipe left to delete, tap to edit. */
@Composable
fun ListGroupsScreen(
    state: GroupListUiState,
    onSwap: (Pair<Int, Int>) -> Unit,
    onReAdd: (Pair<Int, Group>) -> Unit,
    onRemove: (Group) -> Unit,
    onClick: (Long) -> Unit,
    onDelete: (Pair<Int, Group>) -> Unit,
    goCreateGroup: () -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.working_groups), color = blackDark, fontSize = 18.sp, fontFamily = manropeFamily)
            IconButton(onClick = onBack) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close), tint = blackDark) }
        }
        // The error is copied to a local value so the non-null check below smart-casts it.
        val error = state.errorType
        // Loading wins over everything. The error view appears only when showError is set and an
        // error exists. Otherwise the list is shown, even an empty one.
        when {
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { DotLoading() }
            // The error view's button takes the user to create a new group.
            state.showError && error != null -> SkErrorView(error, textButton = R.string.new_group, action = goCreateGroup)
            else -> GroupList(state, onSwap, onRemove, onClick)
        }
    }
    val selected = state.selectedGroup
    // The dialog needs both isRenaming and a selected group. A swipe sets both, through
    // onSelectedGroupChange and onGroupRename.
    if (state.isRenaming && selected != null) {
        // Confirming passes the saved index and group pair to onDelete. The trailing lambda
        // instead puts the group back at its old index through onReAdd and clears the flag and
        // name with onGroupRename(false, null).
        SkConfirmDeleteGroupDialog(state.groupName.orEmpty(), state.isDeleting, onConfirmClick = { onDelete(selected) }) {
            onReAdd(selected)
            state.onGroupRename(false, null)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun GroupList(state: GroupListUiState, onSwap: (Pair<Int, Int>) -> Unit, onRemove: (Group) -> Unit, onClick: (Long) -> Unit) {
    // dragged is the index of the row being dragged, or null. offset is how far it has moved
    // vertically, in pixels.
    var dragged by remember { mutableStateOf<Int?>(null) }
    var offset by remember { mutableFloatStateOf(0f) }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keying by group id keeps each row's remembered dismiss state with its group when rows
        // move or are removed.
        itemsIndexed(state.groups, key = { _, group -> group.id }) { index, group ->
            val dismissState = rememberDismissState(confirmStateChange = {
                if (it == DismissValue.DismissedToStart) {
                    // The position is looked up with indexOf when the swipe finishes and saved
                    // with the group, so onReAdd can return it to that index. The order matters:
                    // select, remove from the list, then open the dialog.
                    state.onSelectedGroupChange(state.groups.indexOf(group) to group)
                    onRemove(group)
                    state.onGroupRename(true, group.name)
                }
                true
            })
            SwipeToDismiss(
                state = dismissState,
                directions = setOf(DismissDirection.EndToStart),
                modifier = Modifier.zIndex(if (dragged == index) 1f else 0f).graphicsLayer { translationY = if (dragged == index) offset else 0f },
                background = {
                    Box(Modifier.fillMaxSize().background(fireOpalDark, RoundedCornerShape(12.dp)).padding(16.dp), contentAlignment = Alignment.CenterEnd) {
                        Icon(Icons.Filled.Delete, contentDescription = null, tint = mintBg)
                    }
                },
            ) {
                Row(
                    Modifier.fillMaxWidth().background(mintBg, RoundedCornerShape(12.dp)).clickable { onClick(group.id) }
                        .pointerInput(index, state.groups.size) {
                            detectDragGesturesAfterLongPress(
                                onDragStart = { dragged = index; offset = 0f },
                                onDrag = { change, amount -> change.consume(); offset += amount.y },
                                onDragEnd = {
                                    val to = (index + (offset / (size.height + 8.dp.toPx())).roundToInt()).coerceIn(0, state.groups.lastIndex)
                                    dragged = null
                                    if (to != index) onSwap(to to index)
                                },
                                onDragCancel = { dragged = null },
                            )
                        }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Icon(Icons.Filled.Menu, contentDescription = null, tint = greyDark)
                    Text(group.name.orEmpty(), Modifier.weight(1f), color = blackDark, fontSize = 16.sp, fontFamily = manropeFamily)
                    // Shows the member count, or 0 when members is null.
                    Text("${group.members?.size ?: 0}", color = greyDark, fontSize = 14.sp, fontFamily = manropeFamily)
                }
            }
        }
    }
}
