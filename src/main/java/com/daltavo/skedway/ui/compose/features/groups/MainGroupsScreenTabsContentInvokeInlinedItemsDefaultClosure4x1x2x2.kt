/*
 * Maps an index to a lazy-list key by applying key to the element there; an out-of-range index
 * throws.
 */
package com.daltavo.skedway.ui.compose.features.groups

class MainGroupsScreenTabsContentInvokeInlinedItemsDefaultClosure4x1x2x2(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
