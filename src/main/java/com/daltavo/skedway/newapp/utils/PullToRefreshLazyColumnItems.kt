/*
 * Wraps a list and a composable renderer so that a lazy list can draw an item by its index.
 */
package com.daltavo.skedway.newapp.utils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PullToRefreshLazyColumnItems(
    private val items: List<Any>,
    private val content: @Composable (item: Any) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the list throws, so callers must stay within the list's range.
        val item = items[index]
        content(item)
    }
}
