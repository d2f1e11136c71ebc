/*
 * Supplies a BookingViewModel when invoked, not when built. Resolution goes through the stored
 * owner's ViewModelStore, so repeated calls with the same owner and qualifier get back the same
 * instance.
 */
package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.ViewModelStoreOwner
import com.daltavo.skedway.model.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Recupera o [BookingViewModel] do Koin com o qualifier e os parâmetros informados.
 */
class MainQrCodeFragmentSpecialInlinedViewModelDefaultClosure( private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ( () -> ParametersHolder )? )
    : ( ) -> BookingViewModel {

    override fun invoke(): BookingViewModel {
        // A null qualifier selects the unqualified definition, and null parameters pass no extra
        // arguments to the factory.
        return owner.getViewModel( qualifier, BookingViewModel::class, parameters )
    }

}
