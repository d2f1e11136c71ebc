/*
 * Compares schedulings by startDate so that sorting puts the earliest first; equal dates compare
 * as 0.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.model.entity.NewScheduling

class NewHomeViewModelGetAllSchedulingsInlinedSortedByClosure : Comparator<NewScheduling> {
    override fun compare(o1: NewScheduling, o2: NewScheduling) = compareValues(o1.startDate,
            o2.startDate)
}
