package com.daltavo.skedway.newapp.features.qrcodecenter

internal class ReadQrCodeAction(
    private val onReadQrCode: (String) -> Unit
) : Function1<String, Unit> {
    // Scans are ignored while a new QR code read is not enabled
    override fun invoke(result: String) {
        if (enableNewQRCodeRead) {
            this.onReadQrCode(result)
        }
    }
}
