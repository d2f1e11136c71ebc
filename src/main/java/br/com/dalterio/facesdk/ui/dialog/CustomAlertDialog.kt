/*
 * Builds and shows a platform alert dialog from a nullable title, a nullable message and up to two
 * optional buttons, any of which is left out when null; each show call builds and displays a new
 * dialog.
 */
package br.com.dalterio.facesdk.ui.dialog

import android.app.AlertDialog
import android.content.Context

class CustomAlertDialog(
    var title: String? = null,
    var message: String? = null,
    var positiveButton: AlertDialogButton? = null,
    var negativeButton: AlertDialogButton? = null
) {
    fun show(context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)

        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }

        // The click handlers read the current button at click time
        positiveButton?.let {
            // With a null action the click runs nothing but the dialog still dismisses.
            builder.setPositiveButton(it.label) { _, _ -> positiveButton?.action?.invoke() }
        }
        negativeButton?.let {
            builder.setNegativeButton(it.label) { _, _ -> negativeButton?.action?.invoke() }
        }

        builder.create().show()
    }
}
