/*
 * A single shared Int callback, taking a page index, whose body does nothing.
 */
package com.daltavo.skedway.ui.compose.features.groups

import kotlin.jvm.internal.Lambda

internal object MainGroupsScreenMainGroupsScreenClosure3 : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(currentPage: Int) {}
}
