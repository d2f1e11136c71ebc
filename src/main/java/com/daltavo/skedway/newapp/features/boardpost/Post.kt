/*
 * Holds one board post; id and title are required, postContent must be passed though nullable,
 * others default null.
 */
package com.daltavo.skedway.newapp.features.boardpost

data class Post(
    val id: Int,
    val title: String,
    val postContent: String?,
    val pictureUrl: String? = null,
    val videoUrl: String? = null,
    val videoId: String? = null,
    val userName: String? = null,
    val createdDate: String? = null,
    val updatedDate: String? = null,
)
