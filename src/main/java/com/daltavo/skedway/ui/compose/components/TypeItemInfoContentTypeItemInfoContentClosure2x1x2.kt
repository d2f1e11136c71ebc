/*
 * Stateless singleton function that builds a new MaterialTextView from whatever Context it
 * receives, on every call.
 */
package com.daltavo.skedway.ui.compose.components

import android.content.Context
import com.google.android.material.textview.MaterialTextView

internal object TypeItemInfoContentTypeItemInfoContentClosure2x1x2 : (Context) -> MaterialTextView {
    override fun invoke(context: Context): MaterialTextView {
        return MaterialTextView(context)
    }
}
