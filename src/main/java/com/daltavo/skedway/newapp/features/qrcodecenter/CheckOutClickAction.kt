/*
 * Check-out click handler bound to one HappeningNow entry that forwards its id to the callback; a
 * null id makes the click do nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow

internal class CheckOutClickAction(
    private val happeningNow: HappeningNow,
    private val onCheckOutClick: (Int) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        happeningNow.id?.let { schedulingId ->
            onCheckOutClick(schedulingId)
        }
    }
}
