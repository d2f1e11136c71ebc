package com.daltavo.skedway.newapp.features.boardpost

// Maps a list index to the key of the item at that index.
class BoardPostViewBoardPostViewInvokeInlinedItemsDefaultClosure3x1x3x2(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
