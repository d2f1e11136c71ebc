/*
 * Extension helpers for views: visibility switching, hiding the soft keyboard on touches outside
 * text fields, progress and enabled states on buttons, radio tinting, a Compose loading spinner,
 * the secure window flag, and long toasts.
 */
package com.daltavo.skedway.app.extension

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import com.daltavo.skedway.utils.AndroidUtils
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * false gives GONE, so the view releases its layout space, unlike hide(true), which keeps the
 * space as INVISIBLE.
 */
fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.gone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.hide(hide: Boolean = true) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}


fun View.toggleVisibility() {
    // An INVISIBLE view counts as not visible here and becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}


fun View.enableHideKeyboardOnTouch() {
    // Set up touch listener for non-text box views to hide keyboard.
    if (this !is TextInputEditText) {
        // Returning false leaves the touch unconsumed, so the view still handles its own clicks
        // and scrolls.
        setOnTouchListener { v, _ ->
            context.hideKeyboard(v)
            false
        }
    }

    //If a layout container, iterate over children and seed recursion.
    if (this is ViewGroup) {
        // Only children present now are covered; views added later need another call.
        for (i in 0 until this.childCount) {
            val innerView = this.getChildAt(i)

            innerView.enableHideKeyboardOnTouch()
        }
    }
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The token comes from the passed view, which must be attached to a window.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun enable(view: View) {
    view.isEnabled = true
}

fun disable(view: View) {
    view.isEnabled = false
}

/** Shows a spinner in place of the button's text (the text comes back with `hideProgress`). */
fun MaterialButton.showProgressButton() = showProgress { progressColor = currentTextColor }

fun MaterialButton.showProgressNewButton() = showProgress {
    // The spinner takes the button's current text colour so it matches the label.
    progressColor = currentTextColor
    // Differs from showProgressButton only in setting centre gravity.
    gravity = DrawableButton.GRAVITY_CENTER
}

fun MaterialButton.disableNewButton(disable: Boolean) {
    // Inverted flag: true disables the button.
    isEnabled = !disable
}

/** Radio buttons added in code take the theme's primary colour. */
fun RadioButton.customize() {
    buttonTintList = ColorStateList.valueOf(AndroidUtils.getStyledAttrColor(context, androidx.appcompat.R.attr.colorPrimary))
}

fun ComposeView.setupLoading() = setContent {
    Box(contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** Keeps the window out of screenshots and screen recordings while [protect] is on. */
fun Activity.toggleScreenshotProtection(protect: Boolean) {
    if (protect) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun showMsg(context: Context, message: String) {
    // Uses Toast.LENGTH_LONG for every message.
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
