package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Fornece o [ViewModelStoreOwner] obtido do produtor informado.
 */
class MainQrCodeFragmentSpecialInlinedViewModelsDefaultClosure2( private val ownerProducer: ( ) -> ViewModelStoreOwner ) : ( ) -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()

}
