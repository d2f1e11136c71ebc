package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class MainGroupsScreenDayEventCardItemInvokeInlinedItemsDefaultClosure4x1x5x3<T>(
    private val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    private val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Computes the GridItemSpan for the item at the given index within a lazy grid.
     *
     * @param index The index of the item within the list whose span should be computed.
     * @return The GridItemSpan describing how many columns the item occupies.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items[index])
}
