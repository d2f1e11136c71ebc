package com.daltavo.skedway.ui.features.wizard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.daltavo.skedway.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView

/**
 * Dialog de mensagem genérica do wizard.
 */
class DialogWizardMessage(
    context: Context,
    private val callback: () -> Unit = {},
) {

    private val alertDialogBuilder: MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context, R.style.CustomRoundedDialog)
    private val dialogView: View = View.inflate(context, R.layout.dialog_wizard_message, null)

    /**
     * Exibir a mensagem.
     * @param title Título a ser exibido.
     * @param message Mensagem a ser exibida.
     * @param buttonText Texto a ser exibido no botão da mensagem.
     */
    fun show(title: String, message: String, buttonText: String) {
        // Check if the view is still attached to a parent, remove it if it is.
        dialogView.parent?.let { parent ->
            (parent as ViewGroup).removeView(dialogView)
        }
        alertDialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
        dialogView.findViewById<MaterialTextView>(R.id.titleTextView).text = title
        dialogView.findViewById<MaterialTextView>(R.id.descriptionTextView).text = message
        dialogView.findViewById<MaterialButton>(R.id.startButton).apply {
            text = buttonText
            setOnClickListener {
                alertDialog.dismiss()
                callback()
            }
        }
    }
}
