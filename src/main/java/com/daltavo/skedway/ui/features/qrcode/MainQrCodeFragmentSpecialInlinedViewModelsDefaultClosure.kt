/*
 * Returns the same wrapped fragment on every call and never creates a new one.
 */
package com.daltavo.skedway.ui.features.qrcode

import androidx.fragment.app.Fragment

class MainQrCodeFragmentSpecialInlinedViewModelsDefaultClosure( private val fragment: Fragment ) : ( ) -> Fragment {

    override fun invoke() = fragment

}
