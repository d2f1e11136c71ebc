/*
 * Singleton factory that builds a new MaterialTextView bound to the given Context on every call.
 */
package com.daltavo.skedway.ui.compose.alerts

import android.content.Context
import com.google.android.material.textview.MaterialTextView

internal object PrivacyPoliceDialogPrivacyPoliceContentClosure2x2x1x1 : (Context) -> MaterialTextView {
    override operator fun invoke(context: Context) = MaterialTextView(context)
}
