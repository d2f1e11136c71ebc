/*
 * Closure object whose invoke does nothing and returns Unit.
 */
package com.daltavo.skedway.ui.compose.alerts

internal object ForceUpdateDialogForceUpdateInfoClosure : () -> Unit {
    override fun invoke() {}
}
