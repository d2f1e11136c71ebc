/*
 * Builds a new MaterialTextView from the given Context each time it is invoked, keeping no state.
 */
package com.daltavo.skedway.ui.compose.features.products

import android.content.Context
import com.google.android.material.textview.MaterialTextView

internal object ProductInfoScreenProductInfoScreenClosure2x1x2 : (Context) -> MaterialTextView {
    override fun invoke(context: Context): MaterialTextView = MaterialTextView(context)
}
