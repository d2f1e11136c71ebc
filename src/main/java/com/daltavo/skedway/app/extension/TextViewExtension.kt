/*
 * Sets TextView content from HTML, enables web link detection, and restyles the first
 * case-insensitive match of a word with a CustomTypeface span built from an italic font resource.
 */
package com.daltavo.skedway.app.extension

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.util.Linkify
import android.widget.TextView
import com.daltavo.skedway.R
import com.daltavo.skedway.utils.CustomTypeface
import com.google.android.material.textview.MaterialTextView

fun TextView.setTextHtml(text: String)
{
    this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
}

fun TextView.setTextUnderline(text: String?)
{
    // A null text is interpolated as the literal word null and shown underlined.
    this.text = Html.fromHtml("<u>$text</u>", Html.FROM_HTML_MODE_COMPACT)
}

fun TextView.setLink(hasLink: Boolean, color: Int)
{
    if (hasLink)
    {
        autoLinkMask = Linkify.WEB_URLS
    }
    setLinkTextColor(color)
}

fun MaterialTextView.setTextSpan(word: String)
{
    val spanClickableText = text.toString()
    // Only the first match gets the span; with no match the text stays unchanged.
    if (spanClickableText.contains(word,true))
    {
        val ss = SpannableString(spanClickableText)

        val typeface = context.getFont(R.font.librebaskerville_italic)
        ss.setSpan(
            CustomTypeface(typeface),
            spanClickableText.indexOf(word, 0,true),
            spanClickableText.indexOf(word, 0,true) + word.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = ss
    }
}
