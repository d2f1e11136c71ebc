/*
 * Provides a single shared callback that receives a GroupAttendee and ignores it.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.GroupAttendee
import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure12 : Function1<GroupAttendee, Unit> {
    override fun invoke(it: GroupAttendee) { }
}
