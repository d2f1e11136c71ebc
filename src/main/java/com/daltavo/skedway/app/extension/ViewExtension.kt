package com.daltavo.skedway.app.extension

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

fun View.show() {
    visibility = View.VISIBLE
}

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
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}


fun View.enableHideKeyboardOnTouch() {
    // Set up touch listener for non-text box views to hide keyboard.
    if (this !is TextInputEditText) {
        setOnTouchListener { v, _ ->
            context.hideKeyboard(v)
            false
        }
    }

    //If a layout container, iterate over children and seed recursion.
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val innerView = this.getChildAt(i)

            innerView.enableHideKeyboardOnTouch()
        }
    }
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
