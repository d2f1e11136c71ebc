/*
 * Groups small stateless Android helpers: build type, themed colour lookup, soft keyboard, a geo
 * map intent and the app locale.
 */
package com.daltavo.skedway.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

object AndroidUtils {

    /** A release build is the one not marked debuggable. */
    fun isReleaseSigned(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

    fun getStyledAttrColor(context: Context, attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        // The TypedArray is recycled in finally even if getColor throws; an attribute that doesn't
        // resolve to a colour gives the default of 0.
        return try { a.getColor(0, 0) } finally { a.recycle() }
    }

    fun hideSoftKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(view: View) {
        // Focus is requested first so that the view can take the implicit keyboard request.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun launchGoogleMaps(context: Context, address: String) {
        // The address is URI-encoded into the geo query; if no app handles the intent,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
    }

    /**
     * Takes the first locale of the resource configuration, which can differ from
     * Locale.getDefault().
     */
    fun getAppLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
