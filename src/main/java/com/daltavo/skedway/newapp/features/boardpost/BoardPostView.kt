/*
 * Renders a board section from a posts UI state: a title, then either an error card with a retry
 * action or a horizontal row of post items. The whole section sits inside ShimmerHomeCardItem,
 * which receives the loading flag from the state. Clicking an item passes that item's Post to
 * onPostClick, and retry goes through onRefreshPosts.
 */
package com.daltavo.skedway.newapp.features.boardpost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.state.PostsUiState
import com.daltavo.skedway.newapp.features.home.view.ErrorCardView
import com.daltavo.skedway.newapp.features.home.view.HomeTitle
import com.daltavo.skedway.newapp.utils.ShimmerHomeCardItem

/**
 * Both callbacks default to no-ops, so callers such as the preview can pass only the state.
 */
@Composable
fun BoardPostView(
    uiState: PostsUiState,
    onPostClick: (Post) -> Unit = {},
    onRefreshPosts: () -> Unit = {},
) {
    ShimmerHomeCardItem(
        isLoading = uiState.onLoading
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                HomeTitle(
                    title = stringResource(R.string.board)
                )
            }

            // An error takes precedence over posts: when onError is set, the row is not shown even
            // if posts is non-empty.
            if (uiState.onError != null) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    ErrorCardView(
                        errorMessage = uiState.onError.message.toString(),
                        onRefresh = onRefreshPosts
                    )
                }
            } else {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // An empty posts list renders an empty row below the title.
                    items(uiState.posts) { post ->
                        PostItemView(
                            post = post,
                            onPostClick = { onPostClick(post) }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun AttendanceSummaryViewPreview() {

    val posts = listOf(
        Post(0, "Pink Floyd", null),
        Post(0, "Iron Maiden", null),
        Post(0, "Metallica", null)
    )

    // Only posts is passed, so every other PostsUiState field keeps its constructor default.
    BoardPostView(
        uiState = PostsUiState(
            posts = posts
        )
    )
}
