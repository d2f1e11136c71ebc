/*
 * Another singleton () -> Unit whose invoke returns immediately with no effect.
 */
package com.daltavo.skedway.ui.compose.components

internal object SkBookingSuggestCardSkBookingSuggestCardClosure2 : () -> Unit {
    override fun invoke() {}
}
