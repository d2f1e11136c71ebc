/*
 * Renders the catalog carousel from the catalog types held in the captured HomeUiState. It passes
 * CarouselCatalog a remembered wrapper around the catalog-click callback. The body is skipped when
 * the flags and the composer allow it; otherwise the wrapper is fetched or rebuilt inside a
 * replaceable group before the carousel call.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.home.HomeUiState

internal class SchedulingTodayViewSchedulingTodayViewClosure6x1x2(
    private val uiState: HomeUiState,
    private val onCatalogItemClick: (SkType) -> Unit,
    private val dirty: Int
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body recomposes unless the bits under mask 11 equal exactly 2 while the composer is
        // skipping. For example, changed=2 skips, but changed=0 or changed=3 recomposes.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(326103141, changed, -1, "com.daltavo.skedway.newapp.features.home.view.scheduling.SchedulingTodayView.<anonymous>.<anonymous>.<anonymous> (SchedulingTodayView.kt:72)")
            }
            val catalogTypes = uiState.catalogTypes
            // Click handler is remembered and only rebuilt when the callback changes
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val callbackChanged = composer.changed(onCatalogItemClick)
            var onItemClick = composer.rememberedValue()
            // Composer.Empty on first composition forces a wrapper to be built then.
            if (callbackChanged || onItemClick == Composer.Empty) {
                onItemClick = { type: SkType -> onCatalogItemClick(type) }
                composer.updateRememberedValue(onItemClick)
            }
            composer.endReplaceableGroup()
            // CarouselCatalog always receives 8 as its change flags, whatever arrived in changed.
            @Suppress("UNCHECKED_CAST")
            CarouselCatalog(
                catalogTypes = catalogTypes,
                onCatalogItemClick = onItemClick as (SkType) -> Unit,
                composer = composer,
                changed = 8,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
