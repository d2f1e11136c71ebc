/*
 * Focus-change callback that scrolls its element into view once it gains focus, launching a
 * coroutine because bringIntoView is a suspending call.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class NetworkConfigScreenNetworkConfigScreenClosure3x1x2x1x1(
    private val coroutineScope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Only states with isFocused true trigger scrolling; unfocused states do nothing.
        if (focusState.isFocused) {
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
