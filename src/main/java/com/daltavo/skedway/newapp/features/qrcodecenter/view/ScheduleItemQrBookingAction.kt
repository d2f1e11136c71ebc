package com.daltavo.skedway.newapp.features.qrcodecenter.view

import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow

// Opens the QR code booking for the first asset e-mail of the happening.
private class ScheduleItemQrBookingAction(
    private val happeningNow: HappeningNow,
    private val onNavigateToQrCodeBooking: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        happeningNow.assetEmails?.firstOrNull()?.run(onNavigateToQrCodeBooking)
    }
}
