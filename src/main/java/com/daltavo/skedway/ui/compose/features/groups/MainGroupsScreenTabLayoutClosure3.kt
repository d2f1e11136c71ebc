/*
 * A single shared callback that takes a GroupAttendee list paired with a String and ignores both.
 */
package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.GroupAttendee
import kotlin.jvm.internal.Lambda

internal object MainGroupsScreenTabLayoutClosure3 : Lambda<Unit>(1), Function1<Pair<List<GroupAttendee>, String>, Unit> {
    override fun invoke(it: Pair<List<GroupAttendee>, String>) {}
}
