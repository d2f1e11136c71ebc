/*
 * Turns an item-based key function into an index-based one by looking up items[index] and passing
 * that item to key.
 */
package com.daltavo.skedway.ui.compose.features.search

class SearchScreenSearchScreenInvokeInlinedItemsDefaultClosure2x1x2x1x2(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
