/*
 * Turns a per-item content-type function into a per-index one over the given list.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
