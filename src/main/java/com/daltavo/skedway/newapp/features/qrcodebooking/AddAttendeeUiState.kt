/*
 * State for an attendee-adding screen, kept as one value with loading and error status, the typed
 * search text, the chosen users and a paged result stream.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.paging.PagingData
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * By default there is no error, an empty query, no added users and an empty result flow; only
 * onLoading is a var.
 */
data class AddAttendeeUiState(
    var onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val searchQuery: String = "",
    val addedItems: List<User> = listOf(),
    val searchResultItems:  Flow<PagingData<AttendeeSearchItem>> = emptyFlow(),
)
