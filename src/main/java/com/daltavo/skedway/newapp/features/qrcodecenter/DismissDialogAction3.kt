/*
 * Wraps the dismiss callback so that invoking this object simply dismisses the dialog.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal class DismissDialogAction3(
    private val onDismissDialog: () -> Unit
) : Function0<Unit> {

    override fun invoke() = onDismissDialog()
}
