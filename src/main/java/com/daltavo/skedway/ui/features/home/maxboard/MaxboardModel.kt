package com.daltavo.skedway.ui.features.home.maxboard

/** A board post from `listBoardPosts.php`. */
data class MaxboardModel(
    val id: Int = 0,
    val title: String = "",
    val postContent: String? = null,
    val pictureUrl: String? = null,
    val videoUrl: String? = null,
    val createdDate: String? = null,
    val updatedDate: String? = null
)
