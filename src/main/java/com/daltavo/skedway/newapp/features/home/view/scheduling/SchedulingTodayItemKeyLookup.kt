/*
 * Maps a list position to a key by applying key to the item there. An index outside items throws.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.newapp.features.home.model.SchedulingToday

class SchedulingTodayItemKeyLookup(
    private val key: (SchedulingToday) -> Any?,
    private val items: List<SchedulingToday>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
