/*
 * Closure object with an empty body, so calling it has no effect.
 */
package com.daltavo.skedway.ui.compose.alerts

internal object FacialDialogFacialInfoClosure2 : () -> Unit {
    override fun invoke() {}
}
