package com.daltavo.skedway.newapp.features.home.state

data class NfcUiState(
    // Indica se uma tag está sendo processada
    val processingTag: Boolean = false,
    // Controla se deve mostrar o estado de loading
    val showLoading: Boolean = false,
    // Controla se deve mostrar o botão de fechar
    val showCloseButton: Boolean = false,
    // Controla se deve mostrar o botão customizado
    val showCustomButton: Boolean = false,
    // Estado atual da operação NFC (mensagem a ser exibida)
    val onStateMessage: NfcStateMessage? = null
)
