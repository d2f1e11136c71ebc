/*
 * A single shared callback taking a Post; calling it ignores the post and does nothing.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.boardpost.Post

internal object HomeNavigationHomeScreenClosure7 : (Post) -> Unit {
    override fun invoke(it: Post) {}
}
