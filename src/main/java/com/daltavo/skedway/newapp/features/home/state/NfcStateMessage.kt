/*
 * An NFC message is either text from the API or an Int status.
 */
package com.daltavo.skedway.newapp.features.home.state

sealed class NfcStateMessage {
    data class Api(val message: String) : NfcStateMessage()
    data class Status(val message: Int) : NfcStateMessage()
}
