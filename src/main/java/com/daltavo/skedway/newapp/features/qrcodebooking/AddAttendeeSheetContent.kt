/*
 * Shows AddAttendeeScreen for the held UI state, paged search results and optional asset, passing
 * the search, select and remove handlers straight through. Cancel and save are wrapped so they set
 * the shared sheet-open flag to false before calling the outer handler.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.features.qrcodebooking.attendees.AddAttendeeScreen
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset

// Content of the add-attendee bottom sheet; closes the sheet before forwarding cancel or save.
private class AddAttendeeSheetContent(
    private val addAttendeeUiState: AddAttendeeUiState,
    private val searchResult: LazyPagingItems<AttendeeSearchItem>,
    private val asset: Asset?,
    private val isAddAttendeeSheetOpen: MutableState<Boolean>,
    private val onCancelAttendeeAddition: () -> Unit,
    private val onSaveAttendeeAddition: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onSelectAttendee: (User) -> Unit,
    private val onRemoveSelectedAttendee: (User) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Null when the asset or its details are absent; the screen then gets null, not a default.
        val minCapacity = asset?.details?.minCapacity
        // Keyed on the flag holder and callback, so the same lambda survives recomposition until
        // either changes.
        val onCancel = remember(isAddAttendeeSheetOpen, onCancelAttendeeAddition) {
            {
                isAddAttendeeSheetOpen.value = false
                onCancelAttendeeAddition()
            }
        }
        // The user list the screen passes is dropped, so the outer save handler must read the
        // selection from its own state.
        val onSave = remember(isAddAttendeeSheetOpen, onSaveAttendeeAddition) {
            { _: List<User> ->
                isAddAttendeeSheetOpen.value = false
                onSaveAttendeeAddition()
            }
        }
        AddAttendeeScreen(
            addAttendeeUiState,
            searchResult,
            minCapacity,
            onCancel,
            onSave,
            onSearch,
            onSelectAttendee,
            onRemoveSelectedAttendee,
        )
    }
}
