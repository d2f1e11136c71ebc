/*
 * Fills a lazy list with paged attendee search results, marks those already added, and appends a
 * loader while the next page loads.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items

import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.features.qrcodebooking.AddAttendeeUiState
import com.daltavo.skedway.newapp.features.qrcodebooking.view.AttendeeFoundView

internal class AddAttendeeScreenSearchResults(
    private val searchResult: LazyPagingItems<AttendeeSearchItem>,
    private val uiState: AddAttendeeUiState,
    private val onAddItem: (User) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(searchResult) { item ->
            val user = item?.toUser() ?: return@items
            // A result counts as added when any added attendee shares its email; the click
            // argument is ignored.
            AttendeeFoundView(user, uiState.addedItems.map { it.email }.contains(user.email), { _ -> onAddItem(user) })
        }

        if (searchResult.loadState.append == LoadState.Loading) {
            lazyColumn.item { ListLoader() }
        }
    }
}
