/*
 * Returns the key function's result for the item at the given list index.
 */
package com.daltavo.skedway.ui.compose.features.nearby

class CoworkerSchedulingViewCoworkerSchedulingViewInvokeInlinedItemsDefaultClosure1x3x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
