/*
 * Acts as a focus-change callback that scrolls its component into view when the component gains
 * focus. The suspending bringIntoView call is launched in the supplied coroutine scope, so the
 * callback itself returns at once.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
private class BringIntoViewOnFocus(
    private val coroutineScope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Losing focus does nothing.
        if (focusState.isFocused) {
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
