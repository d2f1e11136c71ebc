/*
 * Orders schedulings by ascending getStartDateGMTLocal value, so the earliest local start comes
 * first when sorting.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.model.entity.NewScheduling

class NewHomeViewModelGetFormSchedulingsInlinedSortedByClosure : Comparator<NewScheduling> {
    override fun compare(o1: NewScheduling, o2: NewScheduling) = compareValues(o1.getStartDateGMTLocal(),
            o2.getStartDateGMTLocal())
}
