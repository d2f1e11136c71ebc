/*
 * Shared Post click handler that ignores its argument and returns Unit.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.boardpost.Post

internal object IgnorePostClick : (Post) -> Unit {
    override fun invoke(post: Post) = Unit
}
