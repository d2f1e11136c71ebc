/*
 * Singleton no-op callback; calling it does nothing and returns Unit.
 */
package com.daltavo.skedway.ui.compose.alerts

internal object PrivacyPoliceDialogPrivacyPoliceContentClosure : () -> Unit {
    override operator fun invoke() {
        // Do nothing
    }
}
