/*
 * A stateless comparator, so one instance can be shared across sorts.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.model.entity.NewScheduling

/**
 * Descending order of Schedulings based on [NewScheduling.userCheckedInDateGMTLocal] property
 * */
class NewHomeViewModelGetNowHappeningInlinedSortedByDescendingClosure : Comparator<NewScheduling> {
    /**
     * Passing o2 before o1 reverses compareValues; if the value can be null, a null check-in sorts
     * last.
     */
    override fun compare(o1: NewScheduling, o2: NewScheduling) = compareValues(o2.getUserCheckedInDateGMTLocal(),
            o1.getUserCheckedInDateGMTLocal())
}
