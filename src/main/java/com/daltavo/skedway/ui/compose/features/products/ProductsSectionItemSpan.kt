package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

// Maps a grid index to the span computed for the item at that position.
class ProductsSectionItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : Lambda<GridItemSpan>(2),
    (LazyGridItemSpanScope, Int) -> GridItemSpan
{
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(scope, items[index])
    }
}
