package com.daltavo.skedway.ui.compose.features.products

import kotlin.jvm.internal.Lambda

// Maps a grid index to the content type of the item at that position.
class ProductsSectionContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1),
    (Int) -> Any?
{
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
