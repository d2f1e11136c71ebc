/*
 * Adapts a span function that takes an element into one that takes a grid position. For each index
 * it looks up the element in items and returns the GridItemSpan that span gives for it.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FindScreenProductsSectionFindScreenInvokeInlinedItemsDefaultClosure4x1x1x3(
    private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: List<Any?>,
) : Lambda<GridItemSpan>(2),
    Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    public override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
