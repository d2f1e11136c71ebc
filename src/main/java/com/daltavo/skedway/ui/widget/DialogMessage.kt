/*
 * Shows a one-button message dialog in the rounded custom style and runs the callback when OK is
 * pressed. By default the callback does nothing.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import com.daltavo.skedway.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogMessage(
    private val context: Context,
    private val callback: () -> Unit = {}
) {
    // Each call builds a new dialog, so repeated calls each show a separate one.
    fun show(title: String, message: String) {
        MaterialAlertDialogBuilder(context, R.style.CustomRoundedDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback()
            }.create()
            .show()
    }
}
