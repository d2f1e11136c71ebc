package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Fornece o [ViewModelStore] do proprietário obtido pelo Lazy informado.
 */
class MainQrCodeFragmentSpecialInlinedViewModelsDefaultClosure3( private val ownerDelegate: Lazy<ViewModelStoreOwner> ) : ( ) -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore

}
