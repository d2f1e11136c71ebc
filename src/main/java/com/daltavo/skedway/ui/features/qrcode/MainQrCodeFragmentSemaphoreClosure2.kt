package com.daltavo.skedway.ui.features.qrcode

import kotlinx.coroutines.sync.Semaphore

/**
 * Cria o semáforo de uma única permissão usado pelo [MainQrCodeFragment] para evitar execuções concorrentes.
 */
internal object MainQrCodeFragmentSemaphoreClosure2 : () -> Semaphore {

    override fun invoke(): Semaphore = Semaphore( 1 )

}
