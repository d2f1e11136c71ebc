/*
 * Shared empty action: calling it performs nothing and yields Unit.
 */
package com.daltavo.skedway.ui.compose.alerts

internal object PrivacyPoliceDialogPrivacyPoliceDialogClosure : () -> Unit {
    override operator fun invoke() {
        // Do nothing
    }
}
