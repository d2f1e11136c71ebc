/*
 * Supplies a single shared no-argument function object whose invocation does nothing.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkBookingSuggestCardSkBookingSuggestCardClosure : () -> Unit {
    override fun invoke() {}
}
