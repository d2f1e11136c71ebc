/*
 * Turns a per-item grid span function into the index-based form. It passes the scope through
 * unchanged and supplies the item found at that index.
 */
package com.daltavo.skedway.ui.compose.features.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SearchScreenSearchScreenInvokeInlinedItemsDefaultClosure2x1x2x1x3(
    private val span: (LazyGridItemSpanScope, item: Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws from List.get before span is called.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
