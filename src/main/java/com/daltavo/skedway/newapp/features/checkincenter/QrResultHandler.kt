/*
 * A callback that passes its String result unchanged to the supplied read-QR handler.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private class QrResultHandler(
    private val onReadQrCode: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(result: String) {
        onReadQrCode(result)
    }
}
