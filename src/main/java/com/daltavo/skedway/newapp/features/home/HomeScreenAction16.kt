/*
 * Private singleton callback taking a Post; invoke leaves the post untouched.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.boardpost.Post

private object HomeScreenAction16 : (Post) -> Unit {
    override fun invoke(it: Post) {
    }
}
