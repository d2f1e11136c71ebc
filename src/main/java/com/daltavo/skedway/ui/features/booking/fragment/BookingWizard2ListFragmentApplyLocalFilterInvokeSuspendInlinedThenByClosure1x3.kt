/*
 * Chains a tie-break onto previous: items that previous ranks equal are ordered by Space name.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Space

class BookingWizard2ListFragmentApplyLocalFilterInvokeSuspendInlinedThenByClosure1x3<T>(private val previous: Comparator<in T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)

        return when {
            // Names are compared only when previous returns 0.
            result != 0 -> result
            else -> compareValues((o1 as Space).name, (o2 as Space).name)
        }
    }
}
