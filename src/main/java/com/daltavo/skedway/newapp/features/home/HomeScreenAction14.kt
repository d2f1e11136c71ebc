/*
 * Private singleton callback taking a GroupAttendee; invoke ignores its argument.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.GroupAttendee

private object HomeScreenAction14 : (GroupAttendee) -> Unit {
    override fun invoke(it: GroupAttendee) {
    }
}
