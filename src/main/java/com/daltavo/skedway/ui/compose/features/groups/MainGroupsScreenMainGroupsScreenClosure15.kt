/*
 * A single shared String callback that ignores its argument and does nothing.
 */
package com.daltavo.skedway.ui.compose.features.groups

import kotlin.jvm.internal.Lambda

internal object MainGroupsScreenMainGroupsScreenClosure15 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {}
}
