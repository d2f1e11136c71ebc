package com.daltavo.skedway.newapp.features.home

import androidx.compose.runtime.MutableState

/**
 * Ação de "Ver ID Digital": chama o callback recebido via parâmetro e abre o
 * sheet de digital ID.
 *
 * - [onViewDigitalID] Callback informado por quem chama a tela.
 * - [isSheetOpenState] Estado que controla se o sheet está aberto.
 */
private class HomeScreenViewDigitalIdAction(
    private val onViewDigitalID: () -> Unit,
    private val isSheetOpenState: MutableState<Boolean>
) : () -> Unit {

    /**
     * Primeiro chama o callback externo e, depois, abre o sheet local da
     * própria tela.
     */
    override fun invoke() {
        onViewDigitalID()
        isSheetOpenState.value = true
    }
}
