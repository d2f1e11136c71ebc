/*
 * Failure callback for loading posts: stores the API error in the posts UI state and stops
 * loading.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal class HomeViewModelGetPostsClosure1x2(
    private val viewModel: HomeViewModel
) : suspend (BaseApiError) -> Unit {

    override suspend fun invoke(e: BaseApiError) {
        viewModel._postsUiState.update {
            // Leaves postsList as it was and forces isPostsVisible to true whatever
            // hasProductBoard holds.
            it.copy(
                isLoading = false,
                error = e,
                isPostsVisible = true
            )
        }
    }
}
