/*
 * Maps a list index to the key function's result for the item at that index. An out-of-range index
 * throws.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

class SuggestionViewSuggestionViewInvokeInlinedItemsDefaultClosure3x1x3x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
