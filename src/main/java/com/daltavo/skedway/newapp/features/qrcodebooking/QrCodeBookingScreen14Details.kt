/*
 * Sheet body lambda that renders AssetDetailsContentView for the captured asset inside a column
 * scope. On each call it either skips the group when the composer reports no relevant change, or
 * draws the details between optional trace start and end events.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.features.qrcodebooking.view.AssetDetailsContentView

internal class QrCodeBookingScreen14Details(
    private val asset: Asset,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        sheetScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the masked change bits match and the composer is skipping, the previous output is
        // reused and nothing is drawn.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are guarded by the same check, so trace events are emitted only while
            // a trace is running.
            if (isTraceInProgress()) {
                traceEventStart(
                    2102556135,
                    changed,
                    -1,
                    "com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingScreen.<anonymous>.<anonymous>.<anonymous> (QrCodeBookingScreen.kt:244)"
                )
            }
            AssetDetailsContentView(
                asset = asset,
                composer = composer,
                changed = 8,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
