/*
 * Returns null for any argument and ignores the argument itself.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

object SchedulingTodayItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
