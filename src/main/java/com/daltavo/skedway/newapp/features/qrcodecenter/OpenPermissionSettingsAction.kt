/*
 * Settings action that calls openPermissionSettings with the held context and only then dismisses
 * the dialog.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import android.content.Context

internal class OpenPermissionSettingsAction(
    private val context: Context,
    private val onDismissDialog: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        openPermissionSettings(context)
        onDismissDialog()
    }
}
