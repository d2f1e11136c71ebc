/*
 * Maps a grid position to a content type by passing the element at that index in items to
 * contentType.
 */
package com.daltavo.skedway.ui.compose.features.products

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FindScreenProductsSectionFindScreenInvokeInlinedItemsDefaultClosure4x1x1x4(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? = contentType(items[index])
}
