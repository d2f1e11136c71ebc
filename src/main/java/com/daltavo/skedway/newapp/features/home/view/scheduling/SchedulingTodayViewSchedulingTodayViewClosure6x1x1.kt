/*
 * Renders one SchedulingToday entry through HomeSchedulingItemView, together with the focus-mode
 * state and callbacks captured at construction. The body is skipped when the change flags show
 * nothing changed and the composer allows skipping. Otherwise it fetches or rebuilds a remembered
 * item-click wrapper before the call.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.newapp.features.home.model.FocusModeModel
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState

internal class SchedulingTodayViewSchedulingTodayViewClosure6x1x1(
    private val focusModeUiState: FocusModeUiState,
    private val onSchedulingTodayItemClick: (Int) -> Unit,
    private val dirty: Int,
    private val onOpenForm: (String) -> Unit,
    private val onSetFocusModeTime: (FocusModeModel) -> Unit
) : @Composable (SchedulingToday, Composer, Int) -> Unit {
    @Composable
    override fun invoke(schedulingToday: SchedulingToday, composer: Composer, changed: Int) {
        var ret = changed
        // The item is compared here only when the caller left its slot (mask 14) unset. In that
        // case 4 marks it changed and 2 marks it unchanged.
        if ((changed and 14) == 0) {
            ret = ret or if (composer.changed(schedulingToday)) 4 else 2
        }
        // The body is skipped only when the bits under mask 91 equal 18. For example, changed=16
        // with an unchanged item gives ret=18 and skips, while a changed item gives 20, which
        // masks to 16 and recomposes.
        if ((ret and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1814242989, ret, -1, "com.daltavo.skedway.newapp.features.home.view.scheduling.SchedulingTodayView.<anonymous>.<anonymous>.<anonymous> (SchedulingTodayView.kt:60)")
            }
            // Click handler is remembered and only rebuilt when the callback changes
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val callbackChanged = composer.changed(onSchedulingTodayItemClick)
            var onItemClick = composer.rememberedValue()
            // On first composition the slot holds Composer.Empty, so a wrapper is always built
            // then.
            if (callbackChanged || onItemClick == Composer.Empty) {
                onItemClick = { i: Int -> onSchedulingTodayItemClick(i) }
                composer.updateRememberedValue(onItemClick)
            }
            composer.endReplaceableGroup()
            // The item's bits move from bits 1–3 to bits 4–6 (ret=4 gives 32), then 8 is added.
            // Dirty bits 10–12 pass through unchanged, and dirty bits 19–21 are shifted into bits
            // 13–15.
            @Suppress("UNCHECKED_CAST")
            HomeSchedulingItemView(
                focusModeUiState = focusModeUiState,
                schedulingToday = schedulingToday,
                onSchedulingItemClick = onItemClick as (Int) -> Unit,
                onOpenForm = onOpenForm,
                onSetFocusModeTime = onSetFocusModeTime,
                composer = composer,
                changed = (ret shl 3 and 112) or 8 or (dirty and 7168) or (dirty shr 6 and 57344),
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
