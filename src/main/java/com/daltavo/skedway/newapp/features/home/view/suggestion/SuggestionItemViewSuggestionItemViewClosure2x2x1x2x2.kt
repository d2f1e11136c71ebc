/*
 * Styles a MaterialTextView with the captured spanned text, a 15sp size, at most two lines ending
 * in an ellipsis, and a color from the captured Context.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import android.content.Context
import android.text.Spanned
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.daltavo.skedway.R
import com.google.android.material.textview.MaterialTextView

internal class SuggestionItemViewSuggestionItemViewClosure2x2x1x2x2(
    private val spannedText: Spanned,
    private val context: Context,
) : (MaterialTextView) -> Unit {
    override fun invoke(textView: MaterialTextView) {
        textView.text = spannedText
        textView.textSize = 15f
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.END
        // The color is resolved on each invoke from the captured Context's resources, not from the
        // view's own context.
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_mint_black))
    }
}
