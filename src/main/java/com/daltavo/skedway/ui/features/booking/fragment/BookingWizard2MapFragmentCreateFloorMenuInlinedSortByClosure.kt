/*
 * Orders Floor objects by ascending floorLevel through compareValues, so it can serve as a sort
 * comparator.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Floor

class BookingWizard2MapFragmentCreateFloorMenuInlinedSortByClosure : Comparator<Floor> {
    override fun compare(o1: Floor, o2: Floor): Int = kotlin.comparisons.compareValues(
        o1.floorLevel,
        o2.floorLevel)
}
