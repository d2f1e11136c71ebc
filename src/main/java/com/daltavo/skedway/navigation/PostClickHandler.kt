/*
 * Handles a tap on a board post: it logs the board-post click event first, then opens the post
 * screen for that Post through the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToPostScreen
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.utils.Analytics

internal class PostClickHandler(private val context: Context) : (Post) -> Unit {
    override fun invoke(post: Post) {
        Analytics.trackEvent(AnalyticsText.BoardPostsClick)
        context.goToPostScreen(post)
    }
}
