/*
 * Singleton no-argument callback whose invocation returns at once without side effects.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkedwayToolbarSkedwayToolbarClosure : () -> Unit {
    override fun invoke() {}
}
