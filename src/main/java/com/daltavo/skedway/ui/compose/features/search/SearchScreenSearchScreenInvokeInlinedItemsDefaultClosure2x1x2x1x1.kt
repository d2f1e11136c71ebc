/*
 * A key function that returns null for any item passed to it.
 */
package com.daltavo.skedway.ui.compose.features.search

object SearchScreenSearchScreenInvokeInlinedItemsDefaultClosure2x1x2x1x1 : (type: Any?) -> Void? {
    override fun invoke(type: Any?): Void? = null
}
