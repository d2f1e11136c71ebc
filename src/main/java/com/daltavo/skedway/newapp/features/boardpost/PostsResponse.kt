/*
 * Wraps the post list; data stays null when absent.
 */
package com.daltavo.skedway.newapp.features.boardpost

data class PostsResponse(
    val data: List<Post>? = null,
)
