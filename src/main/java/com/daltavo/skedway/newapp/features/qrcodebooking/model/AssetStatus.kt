package com.daltavo.skedway.newapp.features.qrcodebooking.model

enum class AssetStatus {
    BUSY,
    FREE, // Disponível para reserva
    ANONYMOUS,
    BLOCKED, // Bloqueado
    NO_TIME_AVAILABLE, // Nenhum horário disponível
    UNKNOWN // Status desconhecido
}
