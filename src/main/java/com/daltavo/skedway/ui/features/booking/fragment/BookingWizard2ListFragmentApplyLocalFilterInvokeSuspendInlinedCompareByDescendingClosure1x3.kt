/*
 * Orders Space items by favorite, descending.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Space

class BookingWizard2ListFragmentApplyLocalFilterInvokeSuspendInlinedCompareByDescendingClosure1x3<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Passing o2 before o1 reverses the natural order, so larger favorite values come first.
        return compareValues((o2 as Space).favorite, (o1 as Space).favorite)
    }
}
