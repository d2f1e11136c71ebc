/*
 * Shows a location-permission or check-in result alert whose look depends on a DialogLocationType.
 * One inflated view and one MaterialAlertDialogBuilder are created with the instance and reused by
 * every show call. show picks the icon, colours, texts and visible controls for the given type,
 * detaches the view from any earlier dialog, builds and shows a new AlertDialog, and then wires
 * its buttons. The allow button runs the onAllow callback, and both success types also run onAllow
 * on their own after a short delay.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.gone
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView

/**
 * Class responsible for creating the dialog for user interaction in the permission request process.
 *
 */
class PermissionLocationDialog (private val context: Context, private val onAllow: () -> Unit) {

    /**
     * Built once per instance; every show call refills these same views instead of inflating new
     * ones.
     */
    private val alertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.CustomRoundedDialog)
    private val dialogView = View.inflate(context, R.layout.dialog_permission_location, null)
    private val iconBackground = dialogView.findViewById<CardView>(R.id.iconCardView)
    private val iconImage = dialogView.findViewById<AppCompatImageView>(R.id.iconImageView)
    private val titleText = dialogView.findViewById<MaterialTextView>(R.id.titleTextView)
    private val subtitleText = dialogView.findViewById<MaterialTextView>(R.id.subtitleTextView)
    private val messageText = dialogView.findViewById<MaterialTextView>(R.id.messageTextView)
    private val allowButton = dialogView.findViewById<MaterialButton>(R.id.allowButton)
    private val cancelButton = dialogView.findViewById<MaterialTextView>(R.id.cancelButton)

    fun show(type: DialogLocationType) {
        // These whens are expressions with no else branch, so each DialogLocationType subtype has
        // to be covered in every one of them.
        val iconBackgroundColor = when (type) {
            is DialogLocationType.TypePermission -> context.color(R.color.skOrange)
            is DialogLocationType.TypeError -> context.color(R.color.color_fire_opal_dark)
            is DialogLocationType.TypeSuccess -> context.color(R.color.color_mint_medium)
            is DialogLocationType.TypeAnonymousSuccess -> context.color(R.color.color_mint_medium)
        }
        val iconImageResId = when (type) {
            is DialogLocationType.TypePermission -> R.drawable.ic_exclamation_white
            is DialogLocationType.TypeError -> R.drawable.ic_failure_white
            is DialogLocationType.TypeSuccess, is DialogLocationType.TypeAnonymousSuccess -> R.drawable.ic_success_white
        }
        val titleTextString = when (type) {
            is DialogLocationType.TypePermission -> context.getString(R.string.access_permission)
            is DialogLocationType.TypeError -> context.getString(R.string.check_in_failure)
            is DialogLocationType.TypeSuccess -> context.getString(R.string.check_in_success)
            is DialogLocationType.TypeAnonymousSuccess -> context.getString(R.string.anonymous_success)
        }
        val titleTextColor = when (type) {
            is DialogLocationType.TypePermission -> context.color(R.color.skOrange)
            is DialogLocationType.TypeError -> context.color(R.color.color_fire_opal_dark)
            is DialogLocationType.TypeSuccess -> context.color(R.color.color_mint_black)
            is DialogLocationType.TypeAnonymousSuccess -> context.color(R.color.color_mint_black)
        }
        // Only TypeError brings its own subtitle and message. The success types yield null here
        // and for the button text, so those controls end up hidden.
        val subtitleTextString = when (type) {
            is DialogLocationType.TypePermission -> context.getString(R.string.this_event_validates_your_geolocation)
            is DialogLocationType.TypeError -> type.title
            is DialogLocationType.TypeSuccess, is DialogLocationType.TypeAnonymousSuccess -> null
        }
        val messageTextString = when (type) {
            is DialogLocationType.TypePermission -> context.getString(R.string.allow_access_to_this_app)
            is DialogLocationType.TypeError -> type.message
            is DialogLocationType.TypeSuccess, is DialogLocationType.TypeAnonymousSuccess -> null
        }
        val allowButtonText = when (type) {
            is DialogLocationType.TypePermission -> context.getString(R.string.allow)
            is DialogLocationType.TypeError -> context.getString(R.string.ok)
            is DialogLocationType.TypeSuccess, is DialogLocationType.TypeAnonymousSuccess -> null
        }
        iconBackground.setCardBackgroundColor(iconBackgroundColor)
        iconImage.setImageResource(iconImageResId)
        titleText.text = titleTextString
        titleText.setTextColor(titleTextColor)
        // Text is assigned only when present. gone then receives true for a null or blank string,
        // which also clears any text left from an earlier show call on the reused view.
        subtitleTextString?.let { subtitleText.text = it }
        subtitleText.gone(subtitleTextString.isNullOrBlank())
        messageTextString?.let { messageText.text = it }
        messageText.gone(messageTextString.isNullOrBlank())
        allowButtonText?.let { allowButton.text = it }
        allowButton.gone(allowButtonText.isNullOrBlank())
        // Compared with equality, so TypePermission is matched as a single value; the cancel
        // control applies to the permission request only.
        cancelButton.gone(type != DialogLocationType.TypePermission)

        // The reused view still belongs to the previous dialog after an earlier show, and Android
        // throws if a view that already has a parent is added again.
        dialogView.parent?.let { parent ->
            (parent as ViewGroup).removeView(dialogView)
        }

        alertDialogBuilder.setView(dialogView)

        // A fresh AlertDialog is created on each call from the shared builder.
        val alertDialog = alertDialogBuilder.create()

        alertDialog.show()

        // For TypeError the "ok" button also calls onAllow after dismissing, not only the
        // permission "allow" button.
        allowButton.setOnClickListener {
            alertDialog.dismiss()
            onAllow()
        }

        cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        // Success types show no buttons. After 1500 ms on the main thread the dialog is dismissed
        // and onAllow runs, and nothing cancels this posted task, even if the dialog was closed
        // sooner.
        if (type == DialogLocationType.TypeSuccess || type == DialogLocationType.TypeAnonymousSuccess) {
            Handler(Looper.getMainLooper()).postDelayed({
                alertDialog.dismiss()
                onAllow()
            }, 1500)
        }
    }
}
