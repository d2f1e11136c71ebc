package com.daltavo.skedway.ui.features.qrcode

import android.view.View

/**
 * Value object que representa uma ação vazia (no-operation)
 */
internal object MainQrCodeFragmentSetupBookingErrorClosure : (View) -> Unit {

    override fun invoke(view: View) {
        // discarding the view
    }

}
