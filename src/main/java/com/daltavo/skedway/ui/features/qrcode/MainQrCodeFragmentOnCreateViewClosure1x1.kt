package com.daltavo.skedway.ui.features.qrcode

import android.hardware.Camera

/**
 * Ação que descarta a [Camera.Area] recebida (no-operation).
 */
internal object MainQrCodeFragmentOnCreateViewClosure1x1 : (Camera.Area) -> Unit {

    override fun invoke(area: Camera.Area) {
        // ignora a área recebida
    }

}
