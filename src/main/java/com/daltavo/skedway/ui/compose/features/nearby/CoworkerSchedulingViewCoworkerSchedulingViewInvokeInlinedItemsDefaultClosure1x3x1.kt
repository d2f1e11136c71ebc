package com.daltavo.skedway.ui.compose.features.nearby

// Default item key: no key for any item.
object CoworkerSchedulingViewCoworkerSchedulingViewInvokeInlinedItemsDefaultClosure1x3x1 : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
