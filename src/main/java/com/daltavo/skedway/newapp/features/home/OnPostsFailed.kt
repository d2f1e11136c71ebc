/*
 * Ends posts loading after a failed posts request, keeps the error and shows the board button.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError

import kotlinx.coroutines.flow.update

fun HomeViewModel.onPostsFailed(e: BaseApiError) {
    _postsUiState.update { it.copy(loading = false, error = e, showBoardButton = true) }
}
