/*
 * Adapts a span function that takes a scope, index and item to the grid's scope-and-index span
 * signature by fetching the item at that index; an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class DialogFilterContentDialogFilterContentInvokeInlinedItemsIndexedDefaultClosure1x1x1x1x1x1x1x2(private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan, private val items: Array<out Any?>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])
}
