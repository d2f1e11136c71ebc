/*
 * Stores loaded posts, with null data as an empty list, and clears loading and any error.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.boardpost.PostsResponse

import kotlinx.coroutines.flow.update

fun HomeViewModel.onPostsLoaded(response: PostsResponse) {
    // The board button shows only when there are posts and hasProductBoard is true.
    _postsUiState.update { it.copy(
        loading = false,
        error = null,
        posts = response.data ?: listOf(),
        showBoardButton = !response.data.isNullOrEmpty() && hasProductBoard
    ) }
}
