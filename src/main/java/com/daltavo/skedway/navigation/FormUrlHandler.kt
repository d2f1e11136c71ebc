/*
 * Opens the given form URL in the form web view screen through the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToFormWebView

internal class FormUrlHandler(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) = context.goToFormWebView(url)
}
