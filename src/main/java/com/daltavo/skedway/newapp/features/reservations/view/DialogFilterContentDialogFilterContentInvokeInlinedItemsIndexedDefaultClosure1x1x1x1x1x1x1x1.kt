/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking up the item at that index.
 */
package com.daltavo.skedway.newapp.features.reservations.view

class DialogFilterContentDialogFilterContentInvokeInlinedItemsIndexedDefaultClosure1x1x1x1x1x1x1x1(private val key: (Int, Any?) -> Any, private val items: Array<out Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
