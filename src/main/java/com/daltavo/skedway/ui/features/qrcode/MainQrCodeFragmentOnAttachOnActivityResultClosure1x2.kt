package com.daltavo.skedway.ui.features.qrcode

import android.content.Intent

/**
 * Ação de abrir a página de ajustes do Android.
 * A função invoke é chamada quando o usuário pressiona o botão de abrir configurações do Android na tela.
 * @param fragment Fragment a partir do qual será aberta a página de ajustes.
 * @param settingsIntent Intent da página de ajustes.
 */
internal class MainQrCodeFragmentOnAttachOnActivityResultClosure1x2( private val fragment: MainQrCodeFragment, private val settingsIntent: Intent ) : () -> Unit {

    override fun invoke() {
        fragment.requireContext().startActivity( settingsIntent )
    }

}
