package com.daltavo.skedway.ui.features.qrcode

import android.location.Location

/**
 * Ação de check-in da reserva atual.
 * Guarda a localização recebida e, havendo reserva e e-mail do espaço, prossegue com o check-in.
 * @param fragment Fragment do MainQrCodeActivity para poder fazer o check-in da reserva.
 */
internal class MainQrCodeFragmentOnAttachOnActivityResultClosure1x3( private val fragment: MainQrCodeFragment ) : (Location?) -> Unit {

    override fun invoke( location: Location? ) {
        fragment.currentLocation = location
        fragment.currentSchedulingId?.let { schedulingId ->
            fragment.space?.let { space ->
                space.email?.let { contactEmail ->
                    fragment.proceedToCheckIn( schedulingId, contactEmail )
                }
            }
        }
    }

}
