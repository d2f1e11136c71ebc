package com.daltavo.skedway.newapp.features.boardpost

// Maps a list index to the content type of the item at that index.
class BoardPostViewBoardPostViewInvokeInlinedItemsDefaultClosure3x1x3x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
