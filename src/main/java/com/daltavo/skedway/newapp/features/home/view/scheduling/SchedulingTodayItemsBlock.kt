/*
 * Fills a lazy list with SchedulingToday rows. An empty list yields a single item drawn by a
 * shared composable from ComposableSingletons$SchedulingTodayViewKt. A non-empty list yields one
 * row per entry, each drawn by SchedulingTodayItemContent. The focus-mode state, the callbacks and
 * the parent's dirty mask are handed to the row content unchanged.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState

internal class SchedulingTodayItemsBlock(
    private val schedulingToday: List<SchedulingToday>,
    private val focusModeUiState: FocusModeUiState,
    private val onSchedulingTodayItemClick: (eventId: Int) -> Unit,
    private val dirty: Int,
    private val onOpenForm: (source: String) -> Unit,
    private val onSetFocusModeTime: (FocusModeRequest) -> Unit,
    private val onNavigateToReservations: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (schedulingToday.isEmpty()) {
            scope.item(
                content =
                    `ComposableSingletons$SchedulingTodayViewKt`.`lambda-2`,
            )
        } else {
            val list = schedulingToday
            // Rows get no key, so identity follows position. The content-type argument is built
            // from SchedulingTodayItemsNullContentType and the same list. The lambda key matches
            // the trace key used inside SchedulingTodayItemContent.
            scope.items(
                list.size,
                null,
                SchedulingTodayItemContentTypeLookup(SchedulingTodayItemsNullContentType, list),
                composableLambdaInstance(
                    -632812321,
                    true,
                    SchedulingTodayItemContent(list, focusModeUiState = focusModeUiState, onSchedulingTodayItemClick = onSchedulingTodayItemClick, onOpenForm = onOpenForm, onSetFocusModeTime = onSetFocusModeTime, onNavigateToReservations = onNavigateToReservations, dirty = dirty),
                ),
            )
        }
    }
}
