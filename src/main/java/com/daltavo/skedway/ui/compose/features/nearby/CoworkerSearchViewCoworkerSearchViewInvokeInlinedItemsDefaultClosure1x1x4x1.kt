package com.daltavo.skedway.ui.compose.features.nearby

// Default item key: no key for any item.
object CoworkerSearchViewCoworkerSearchViewInvokeInlinedItemsDefaultClosure1x1x4x1 : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
