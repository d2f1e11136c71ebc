/*
 * A single shared callback that takes one GroupAttendee, discards it and has no effect.
 */
package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.model.entity.GroupAttendee
import kotlin.jvm.internal.Lambda

internal object MainGroupsScreenTabsContentClosure3 : Lambda<Unit>(1), Function1<GroupAttendee, Unit> {
    override fun invoke(it: GroupAttendee) {}
}
