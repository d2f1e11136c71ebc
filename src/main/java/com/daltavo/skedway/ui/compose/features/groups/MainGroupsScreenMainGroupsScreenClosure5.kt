/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.ui.compose.features.groups

import kotlin.jvm.internal.Lambda

internal object MainGroupsScreenMainGroupsScreenClosure5 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
