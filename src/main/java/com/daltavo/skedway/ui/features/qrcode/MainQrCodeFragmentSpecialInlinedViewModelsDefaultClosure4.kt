package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Fornece os [CreationExtras] do produtor informado ou, na falta dele, os do proprietário obtido pelo Lazy.
 */
class MainQrCodeFragmentSpecialInlinedViewModelsDefaultClosure4( private val extrasProducer: ( ( ) -> CreationExtras )?, private val ownerDelegate: Lazy<ViewModelStoreOwner> ) : ( ) -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ( ownerDelegate.value as? HasDefaultViewModelProviderFactory )?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
