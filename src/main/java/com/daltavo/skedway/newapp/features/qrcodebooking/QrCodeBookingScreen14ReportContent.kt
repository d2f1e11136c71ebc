/*
 * Sheet body lambda that shows IssueReportContentView for reporting a problem with an asset. When
 * the body is not skipped, it remembers two callbacks in separate replaceable groups: a submit
 * wrapper that binds assetId to onReportClick, and a visibility wrapper around reportSheetOpen.
 * Each wrapper is rebuilt only when its inputs change, so the view gets the same function
 * instances across recompositions.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.view.IssueReportContentView

internal class QrCodeBookingScreen14ReportContent(
    private val context: Context,
    private val issueReportUiState: IssueReportUiState,
    private val amenities: List<Amenity>,
    private val onReportClick: (Int?, IssueReportRequest) -> Unit,
    private val assetId: Int?,
    private val dirty1: Int,
    private val reportSheetOpen: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        sheetScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole body when the masked change bits match and the composer is skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1394599728,
                    changed,
                    -1,
                    "com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingScreen.<anonymous>.<anonymous>.<anonymous> (QrCodeBookingScreen.kt:258)"
                )
            }
            // Remembered callbacks, recreated only when their captured values change
            composer.startReplaceableGroup(511388516)
            sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
            // Kotlin's or does not short-circuit, so both changed checks always run and record
            // their values, even when the first one already reports a change.
            val reportSubmitChanged = composer.changed(onReportClick) or composer.changed(assetId)
            var reportSubmit = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on first composition, so a
            // wrapper is created in that case too.
            if (reportSubmitChanged || reportSubmit == Composer.Empty) {
                reportSubmit = QrCodeBookingScreen14ReportSubmit(
                    onReportClick = onReportClick,
                    assetId = assetId,
                )
                composer.updateRememberedValue(reportSubmit)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            // The visibility wrapper is rebuilt only when the reportSheetOpen holder compares
            // unequal to the one seen before.
            val reportSheetOpenChanged = composer.changed(reportSheetOpen)
            var reportSheetVisibility = composer.rememberedValue()
            if (reportSheetOpenChanged || reportSheetVisibility == Composer.Empty) {
                reportSheetVisibility = QrCodeBookingScreen14ReportSheetVisibility(
                    reportSheetOpen = reportSheetOpen,
                )
                composer.updateRememberedValue(reportSheetVisibility)
            }
            composer.endReplaceableGroup()
            // rememberedValue returns Any?, so both wrappers are cast to the function types the
            // view takes; the submit wrapper is a Function1 of IssueReportRequest, which matches
            // its cast.
            @Suppress("UNCHECKED_CAST")
            IssueReportContentView(
                context = context,
                issueReportState = issueReportUiState,
                amenities = amenities,
                onReportClick = reportSubmit as (IssueReportRequest) -> Unit,
                onReportSheetVisibilityChanged = reportSheetVisibility as (Boolean) -> Unit,
                composer = composer,
                changed = 584,
                changed1 = 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
