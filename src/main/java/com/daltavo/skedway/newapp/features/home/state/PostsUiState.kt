/*
 * Immutable snapshot of the posts UI state: it defaults to not loading, no error, no posts and a
 * hidden board, so updates go through copy().
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class PostsUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val posts: List<Post> = emptyList(),
    val showBoard: Boolean = false
)
