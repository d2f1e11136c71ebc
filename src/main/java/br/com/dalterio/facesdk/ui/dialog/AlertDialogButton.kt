/*
 * Pairs a button label with an optional click callback, which may be null.
 */
package br.com.dalterio.facesdk.ui.dialog

class AlertDialogButton(
   var label: String,
   var action: (() -> Unit)? = null,
)
