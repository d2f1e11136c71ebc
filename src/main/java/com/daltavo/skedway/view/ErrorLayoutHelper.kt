/*
 * Fills and reveals an error panel through chained calls. Each setter returns the same helper. It
 * looks up the button or text view inside the given layout on first use and keeps that reference.
 * show() then makes the panel visible. getInstance wraps a new helper around the layout on every
 * call, so views found by one instance are not shared with another.
 */
package com.daltavo.skedway.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.model.webservice.WebserviceException

class ErrorLayoutHelper private constructor(private val errorLayout: ViewGroup) {

    /**
     * Stays null until a setButtonAction overload looks it up, which decides whether show() also
     * reveals the button.
     */
    private var button: Button? = null

    private var textView: TextView? = null

    fun setButtonAction(listener: (View) -> Unit): ErrorLayoutHelper {
        if (button == null)
            button = errorLayout.findViewById(R.id.error_button)
        button?.setOnClickListener(listener)

        return this
    }

    fun setButtonAction(text: CharSequence, listener: (View) -> Unit): ErrorLayoutHelper {
        if (button == null)
            button = errorLayout.findViewById(R.id.error_button)
        button?.let {
            it.text = text
            it.setOnClickListener(listener)
        }
        return this
    }

    fun setErrorIcon(@DrawableRes resId: Int): ErrorLayoutHelper {
        if (textView == null)
            textView = errorLayout.findViewById(R.id.error_text)

        textView?.let { tv ->
            ContextCompat.getDrawable(tv.context, resId)?.also {
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so they
                // are set to its intrinsic size first.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                tv.setCompoundDrawablesRelative(null, it, null, null)
            }
        }
        return this
    }

    fun setErrorMessage(@StringRes resId: Int): ErrorLayoutHelper {
        if (textView == null)
            textView = errorLayout.findViewById(R.id.error_text)

        textView?.setText(resId)
        return this
    }

    fun setErrorMessage(message: CharSequence?): ErrorLayoutHelper {
        // A null message leaves whatever text the layout already shows, so setException with a
        // message-less exception keeps the previous text.
        if (message != null) {
            if (textView == null)
                textView = errorLayout.findViewById(R.id.error_text)
            textView?.text = message
        }
        return this
    }

    private fun setErrorIcon(d: Drawable) {
        if (textView == null)
            textView = errorLayout.findViewById(R.id.error_text)
        textView?.setCompoundDrawablesRelative(null, d, null, null)
    }

    fun setException(e: Exception?): ErrorLayoutHelper {
        if (e != null) {
            setErrorMessage(e.message)
            // Only a WebserviceException can supply an icon, and only when getIcon returns
            // non-null; other exceptions change just the text.
            if (e is WebserviceException) {
                e.getIcon(errorLayout.context)?.also { setErrorIcon(it) }
            }
        }
        return this
    }

    fun show() {
        button?.visibility = View.VISIBLE
        errorLayout.visibility = View.VISIBLE
    }

    companion object {
        fun getInstance(view: ViewGroup) = ErrorLayoutHelper(view)
    }
}
