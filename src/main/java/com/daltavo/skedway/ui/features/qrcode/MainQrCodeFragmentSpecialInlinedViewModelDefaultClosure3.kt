/*
 * Supplies a ProductViewModel when invoked, not when built. Resolution goes through the stored
 * owner's ViewModelStore, so repeated calls with the same owner and qualifier get back the same
 * instance.
 */
package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.ProductViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Recupera o [ProductViewModel] do Koin com o qualifier e os parâmetros informados.
 */
class MainQrCodeFragmentSpecialInlinedViewModelDefaultClosure3( private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ( () -> ParametersHolder )? )
    : ( ) -> ProductViewModel {

    override fun invoke(): ProductViewModel {
        // A null qualifier selects the unqualified definition, and null parameters pass no extra
        // arguments to the factory.
        return owner.getViewModel( qualifier, ProductViewModel::class, parameters )
    }

}
