/*
 * Zero-argument callback that advances the pager one page past the page index captured at
 * construction.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainGroupsScreenTabsContentClosure4x1x1x3(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val currentPage: Int
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // scrollToPage suspends, so it runs inside the launched coroutine; from captured page
            // 2 it always targets page 3.
            pagerState.scrollToPage(currentPage + 1)
        }
    }
}
