package com.daltavo.skedway.ui.features.qrcode

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Fornece os extras de criação de ViewModel, usando os da activity do fragment quando não houver produtor.
 */
class MainQrCodeFragmentSpecialInlinedActivityViewModelsDefaultClosure2( private val extrasProducer: (( ) -> CreationExtras)?, private val fragment: Fragment )
    : ( ) -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
