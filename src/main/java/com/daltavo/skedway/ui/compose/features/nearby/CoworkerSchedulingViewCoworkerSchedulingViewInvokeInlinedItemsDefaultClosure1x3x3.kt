/*
 * Returns the contentType function's result for the item at the given list position.
 */
package com.daltavo.skedway.ui.compose.features.nearby

class CoworkerSchedulingViewCoworkerSchedulingViewInvokeInlinedItemsDefaultClosure1x3x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
