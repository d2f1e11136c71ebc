/*
 * Builds the attendee sheet from AddAttendeeUiState and a paged search result. Added users come
 * from uiState.addedItems; the search text comes from uiState.searchQuery, each edit goes to
 * onSearch, and the results that follow arrive through searchResult. Selecting and removing only
 * raise callbacks, so the lists change when the caller's state does.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.daltavo.skedway.R
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.features.qrcodebooking.AddAttendeeUiState
import com.daltavo.skedway.newapp.features.qrcodebooking.view.AttendeeAddedView
import com.daltavo.skedway.newapp.features.qrcodebooking.view.AttendeeFoundView
import com.daltavo.skedway.newapp.features.qrcodebooking.view.SearchEmptyView
import com.daltavo.skedway.newapp.features.qrcodebooking.view.SkedwaySearchField

// Attendees of the quick booking: the ones added (the host stays), a search of colleagues by name with paged
// results, and cancel/save; the minimum the asset asks for is shown
@Composable
fun AddAttendeeScreen(
    uiState: AddAttendeeUiState,
    searchResult: LazyPagingItems<AttendeeSearchItem>,
    minCapacity: Int?,
    onCancel: () -> Unit,
    onSave: (List<User>) -> Unit,
    onSearch: (String) -> Unit,
    onSelectAttendee: (User) -> Unit,
    onRemoveSelectedAttendee: (User) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.action_cancel)) }
            // Save hands over addedItems as held by the state at the moment of the click.
            TextButton(onClick = { onSave(uiState.addedItems) }) { Text(stringResource(R.string.action_save)) }
        }
        // Hidden when minCapacity is null or not positive; a value of 4 fills the string with "4".
        minCapacity?.takeIf { it > 0 }?.let { Text(stringResource(R.string.minimum_of_attendees, it.toString())) }
        // Only index 0 is not removable, so with three added users only the second and third get a
        // remove action.
        uiState.addedItems.forEachIndexed { index, user ->
            AttendeeAddedView(user, isRemovable = index > 0, onRemove = onRemoveSelectedAttendee)
        }
        SkedwaySearchField(value = uiState.searchQuery, updatedValue = onSearch, placeholderText = stringResource(R.string.search_user))
        // Shown only after a finished refresh with no items for a non-empty query; nothing shows
        // while the first page loads, after a failed refresh, or with an empty query.
        if (uiState.searchQuery.isNotEmpty() && searchResult.loadState.refresh is LoadState.NotLoading && searchResult.itemCount == 0) {
            SearchEmptyView(
                icon = painterResource(R.drawable.new_ic_colleague_not_found),
                title = stringResource(R.string.no_coworker),
                message = stringResource(R.string.no_coworker_event_found)
            )
        }
        LazyColumn {
            items(searchResult.itemCount) { index ->
                val user = searchResult[index]?.toUser() ?: return@items
                // Selection is matched by email, so a result counts as added even when it is a
                // different User object.
                AttendeeFoundView(user, uiState.addedItems.any { it.email == user.email }, onSelectAttendee)
            }
            // A spinner closes the list while the next page is appending.
            if (searchResult.loadState.append == LoadState.Loading) item { CircularProgressIndicator() }
        }
    }
}
