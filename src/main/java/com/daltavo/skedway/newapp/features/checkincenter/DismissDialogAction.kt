/*
 * A zero-argument callback that delegates directly to the supplied dismiss-dialog function.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private class DismissDialogAction(
    private val onDismissDialog: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissDialog()
    }
}
