package com.daltavo.skedway.ui.features.qrcode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Fornece o store de ViewModel da activity do fragment.
 */
class MainQrCodeFragmentSpecialInlinedActivityViewModelsDefaultClosure( private val fragment: Fragment ) : ( ) -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore

}
