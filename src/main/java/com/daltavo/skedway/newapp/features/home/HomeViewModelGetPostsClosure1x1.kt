/*
 * Success callback for loading board posts: copies the fetched posts into the view model's posts
 * UI state, ending loading and clearing any earlier error.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.boardpost.PostsResponse
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetPostsClosure1x1(
    private val viewModel: HomeViewModel
) : suspend (PostsResponse) -> Unit {

    override suspend fun invoke(response: PostsResponse) {
        viewModel._postsUiState.update {
            // Null data gives an empty list, and posts are visible only when the list is non-empty
            // and hasProductBoard is true.
            it.copy(
                isLoading = false,
                error = null,
                postsList = response.data ?: listOf(),
                isPostsVisible = (response.data?.isNotEmpty() == true) && viewModel.hasProductBoard
            )
        }
    }
}
