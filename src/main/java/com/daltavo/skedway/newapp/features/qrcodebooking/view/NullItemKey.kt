package com.daltavo.skedway.newapp.features.qrcodebooking.view

// Maps every item to no value; used as the default content type of list items.
internal object NullItemKey : (Any?) -> Any? {
    /**
     * The argument is ignored, so every input, null included, shares one result.
     */
    override fun invoke(any: Any?): Any? = null
}
