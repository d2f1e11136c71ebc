/*
 * Draws one row of a lazy list of SchedulingToday entries. For an index, it gathers change bits
 * for scope, index and item, and lets the composer skip when those bits allow it. Otherwise it
 * calls HomeSchedulingItemView with the item, the focus-mode state, a remembered click wrapper and
 * the forwarded callbacks. Groups and trace events are opened and closed in matching pairs, so any
 * new early exit has to close them as well.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState

class SchedulingTodayItemContent(
    private val items: List<SchedulingToday>,
    private val focusModeUiState: FocusModeUiState,
    private val onSchedulingTodayItemClick: (eventId: Int) -> Unit,
    private val dirty: Int,
    private val onOpenForm: (source: String) -> Unit,
    private val onSetFocusModeTime: (FocusModeRequest) -> Unit,
    private val onNavigateToReservations: (Int) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var changed = flags
        // When the caller left these bits empty, the code asks the composer about scope and
        // records 4 if it changed or 2 if not. The next check does the same for index, with 32 or
        // 16.
        if (flags and 14 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (flags and 112 == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // Example: flags 0 with nothing changed gives 18, and 18 and 731 is 18, so the row is
        // drawn. Flags 128 gives 146, which may skip. This return comes before traceEventStart, so
        // no end event is owed.
        if (changed and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
            )
        }
        // Index stays in range only while the same list backs both this lookup and the count
        // passed to items.
        val item = items[index]
        composer.startReplaceableGroup(-275847522)
        // Keeps scope's bits and adds 32 if item changed or 16 if it did not. The "and 112" at the
        // call later keeps only that item bit.
        val property = (changed and 14) or if (composer.changed(item)) 32 else 16
        if (property and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keep the same click wrapper while the callback is unchanged
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val clickChanged = composer.changed(onSchedulingTodayItemClick)
            var remembered = composer.rememberedValue()
            // Rebuilt on first composition, when the slot is Composer.Empty, or when a different
            // callback instance arrives.
            if (clickChanged || remembered == Composer.Empty) {
                remembered = SchedulingTodayItemClick(onSchedulingTodayItemClick)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onItemClick = remembered as (Int) -> Unit
            HomeSchedulingItemView(focusModeUiState, item, onItemClick, onOpenForm, onSetFocusModeTime, onNavigateToReservations, composer, property and 112 or 8 or (dirty and 7168) or (dirty shr 3 and 57344) or (dirty shr 3 and 458752), 0)
        }
        // Closes the group opened before the item check, and both branches must reach it.
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
