/*
 * Supplies the ViewModelProvider.Factory of the fragment's host activity. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.daltavo.skedway.ui.features.qrcode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MainQrCodeFragmentSpecialInlinedActivityViewModelsDefaultClosure3( private val fragment: Fragment ) : ( ) -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory

}
