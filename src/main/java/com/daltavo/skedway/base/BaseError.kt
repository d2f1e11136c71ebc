/*
 * Holds a fixed set of user-facing error texts, each in English, Spanish and Portuguese, and
 * returns one of them for a two-letter language code. When no code is passed, the device's default
 * locale supplies it, so toString and the companion print both follow the device language.
 */
package com.daltavo.skedway.base

import java.util.Locale

enum class BaseError(
    private val enEN: String,
    private val esES: String,
    private val ptBR: String
) {
    OfflineError(
        enEN = "You must be connected to the internet.",
        esES = "Debes estar conectado a internet.",
        ptBR = "É necessário estar conectado a internet."
    ),
    GenericTitle(
        enEN = "An error has occurred",
        esES = "Ha ocurrido un error",
        ptBR = "Ocorreu um erro"
    ),
    GenericError(
        enEN = "It was not possible to make the request at this time. Please try again in a moment.",
        esES = "No fue posible realizar la solicitud en este momento. Inténtelo de nuevo en un momento.",
        ptBR = "Não foi possível efetuar a solicitação no momento. Por favor, tente novamente em alguns instantes."
    ),
    TimeoutError(
        enEN = "Unable to connect at this time. Please try again in a moment.",
        esES = "No se puede conectar en este momento. Inténtelo de nuevo en un momento.",
        ptBR = "Não foi possível efetuar conexão no momento. Por favor, tente novamente em alguns instantes."
    );

    override fun toString(): String = print()

    companion object {
        fun print(error: BaseError): String = error.print()
    }

    /**
     * Only "en" and "es" are matched exactly; any other code, such as "fr" or "de", falls back to
     * the Portuguese text.
     */
    fun print(currentLang: String = Locale.getDefault().language): String {
        return when (currentLang) {
            "en" -> this.enEN
            "es" -> this.esES
            else -> this.ptBR
        }
    }
}
