/*
 * Text-change callback that stores each new text in the shared description state, replacing the
 * previous value.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.runtime.MutableState

internal class IssueDescriptionChange(
    private val issueDescriptionText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        issueDescriptionText.value = newText
    }
}
