package com.daltavo.skedway.newapp.features.boardpost

// Click handler for a single post card in the board row.
internal class BoardPostViewBoardPostViewClosure3x1x3x1x1x1(
    private val onPostClick: (Post) -> Unit,
    private val post: Post
) : () -> Unit {
    override fun invoke() {
        onPostClick(post)
    }
}
