/*
 * Singleton no-argument callback; calling it changes nothing and returns immediately.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkErrorViewSkErrorViewClosure : () -> Unit {
    override fun invoke() {}
}
