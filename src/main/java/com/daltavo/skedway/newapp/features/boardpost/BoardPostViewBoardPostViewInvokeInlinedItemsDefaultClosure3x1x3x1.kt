package com.daltavo.skedway.newapp.features.boardpost

// Default content type for list items: none.
object BoardPostViewBoardPostViewInvokeInlinedItemsDefaultClosure3x1x3x1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
