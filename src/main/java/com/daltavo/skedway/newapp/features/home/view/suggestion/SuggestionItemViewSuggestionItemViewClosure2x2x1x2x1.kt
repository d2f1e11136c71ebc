/*
 * Creates a new MaterialTextView for the given Context, usable wherever a (Context) ->
 * MaterialTextView factory is expected.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import android.content.Context

import com.google.android.material.textview.MaterialTextView

internal object SuggestionItemViewSuggestionItemViewClosure2x2x1x2x1 : (Context) -> MaterialTextView {
    override fun invoke(context: Context): MaterialTextView = MaterialTextView(context)
}
