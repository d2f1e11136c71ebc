/*
 * Provides a single shared callback that accepts a board Post and discards it.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.boardpost.Post
import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure14 : Function1<Post, Unit> {
    override fun invoke(it: Post) { }
}
