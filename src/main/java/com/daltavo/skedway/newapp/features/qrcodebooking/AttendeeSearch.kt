/*
 * Updates the add-attendee UI state around a repository search and skips the repository call for
 * queries under three characters.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import kotlinx.coroutines.flow.update

suspend fun QrCodeBookingViewModel.searchAttendee(query: String) {
    // Só faz a busca se o nome tiver mais de 2 caracteres
    if (query.length < 3) {
        // For example, "ab" has length 2, so it records the query, clears results and returns
        // here.
        _addAttendeeUiState.update {
            it.copy(
                searchQuery = query,
                isSearching = false,
                searchResults = null
            )
        }
        return
    }

    _addAttendeeUiState.update {
        it.copy(
            searchQuery = query,
            isSearching = true,
            searchResults = null
        )
    }

    // Suspends until the repository answers, with isSearching still true.
    val results = repository.searchAttendee(query)

    _addAttendeeUiState.update {
        it.copy(
            isSearching = false,
            allResults = results,
        )
    }
}
