/*
 * Serves as a lazy row's content lambda: given the row scope, it emits one item per post in the
 * state's list.
 */
package com.daltavo.skedway.newapp.features.boardpost

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import com.daltavo.skedway.newapp.features.home.state.PostsUiState

/** Fills the lazy row with one [PostItemView] per post of the current state. */
internal class BoardPostViewBoardPostViewClosure3x1x3(
    private val uiState: PostsUiState,
    private val onPostClick: (Post) -> Unit,
    dirty: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val posts = uiState.posts
        lazyRow.items(posts) { post ->
            val onClick = remember(onPostClick, post) { { onPostClick(post) } }
            // The remembered click lambda, keyed on callback and post, is reused across
            // recompositions until either changes.
            PostItemView(post, onClick)
        }
    }
}
