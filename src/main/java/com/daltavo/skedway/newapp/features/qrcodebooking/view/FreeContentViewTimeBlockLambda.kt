/*
 * Supplies one shared (TimeBlock) -> Unit handler that ignores every block it receives.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock

internal object FreeContentViewTimeBlockLambda : (TimeBlock) -> Unit {
    /**
     * Returns without reading the block or changing any state.
     */
    override fun invoke(block: TimeBlock) {
    }
}
