/*
 * Captures a coroutine scope, a pager state and a page index, and on each call launches a
 * coroutine that moves the pager to the page before that index.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class MainGroupsScreenTabsContentClosure4x1x1x1(private val coroutineScope: CoroutineScope,private val pagerState: PagerState,private val currentPage: Int) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Returns as soon as the coroutine is launched, and the index is the one captured at
     * construction, so 3 targets page 2.
     */
    override fun invoke() {
        // Scrolls the pager back to the previous page
        coroutineScope.launch { pagerState.scrollToPage(currentPage - 1) }
    }

}
