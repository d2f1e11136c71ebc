/*
 * Orders Floor objects by ascending floorLevel; compareValues places a null level before any
 * non-null one.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Floor

import java.util.Comparator

class BookingWizard1FragmentCreateFloorFiltersInlinedSortByClosure<T> : Comparator<Floor> {
    override fun compare(first: Floor, second: Floor): Int {
        return compareValues(first.floorLevel, second.floorLevel)
    }
}
