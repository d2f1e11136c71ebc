/*
 * Orders schedulings from highest to lowest by the value of isShowNowHappeningItem, for use
 * wherever a Comparator<NewScheduling> is accepted.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.model.entity.NewScheduling

/**
 * Descending order of Schedulings based on [NewScheduling.isShowNowHappeningItem] property
 * */
class NewHomeViewModelGetAllSchedulingsInlinedSortedByDescendingClosure2 : Comparator<NewScheduling> {
    /**
     * Passing o2 before o1 reverses compareValues' natural ordering, so greater values sort first
     * and equal values compare as zero.
     */
    override fun compare(o1: NewScheduling, o2: NewScheduling) = compareValues(o2.isShowNowHappeningItem(),
            o1.isShowNowHappeningItem())
}
