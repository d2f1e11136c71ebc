package com.daltavo.skedway.ui.features.home.news

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One entry of the "what's new" sheet. */
data class NewsModel(
    @DrawableRes val icon: Int?,
    @ColorRes val iconColor: Int,
    val title: String,
    val subject: String,
)
