package com.daltavo.skedway.ui.features.qrcode

import android.view.View

/**
 * Ação de recarregamento dos dados do espaço a partir do código lido.
 * A função invoke é chamada quando o usuário pressiona o botão de recarregar na tela.
 * @param fragment Fragment do MainQrCodeActivity para poder recarregar os dados.
 */
internal class MainQrCodeFragmentOnActivityCreatedObserverOnChangedClosure1x1( private val fragment: MainQrCodeFragment ) : (View) -> Unit {

    override fun invoke( v: View ) {
        fragment.qrCode?.let {
            fragment.showProgress( true )
            fragment.spaceViewModel.loadByEmail( it, true )
        }
    }

}
