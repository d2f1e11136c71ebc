/*
 * Comparator that orders Space items by capacity, smallest first.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Space

class BookingWizard2ListFragmentApplyLocalFilterInvokeSuspendInlinedCompareByClosure1x2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // A non-Space item makes the cast throw ClassCastException.
        return compareValues((o1 as Space).capacity, (o2 as Space).capacity)
    }
}
