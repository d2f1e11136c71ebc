/*
 * A parameterless function object with an empty invoke body, so calling it has no effect.
 */
package com.daltavo.skedway.ui.compose.components

object SkErrorViewAction : () -> Unit {
    override fun invoke() {}
}
