/*
 * Routes the text read from an NFC tag. Content that passes isValidEmail goes to the view model's
 * getHappening. Any other content opens a failure dialog in the NFC UI state, using the API's
 * message when the tag carries one and the generic tag_could_not_be_read string otherwise.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class InitNfcProcess(private val tagContent: String, private val viewModel: HomeViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if(tagContent.isValidEmail().not()) {
            // Content starting with skd_error= takes its message from the text after that prefix.
            if(tagContent.startsWith("skd_error=")) {
                // The tag carries an error message from the API; fall back to a generic one if it can't be extracted
                val regexSkdError = Regex("skd_error=([^&]*)")
                // The capture stops at the first &, so 'skd_error=Expired&x=1' yields 'Expired',
                // and a bare 'skd_error=' yields an empty string rather than null.
                val apiMsg = regexSkdError.find(tagContent)?.groupValues?.get(1)

                viewModel._nfcUiState.update {
                    it.copy(
                        onError = true,
                        openDialogFailure = true,
                        onAttendingSuccess = false,
                        typeOfMsgOpenDialogFailure = if (apiMsg != null) NfcStateMessage.Api(apiMsg) else NfcStateMessage.Status(
                            R.string.tag_could_not_be_read
                        )
                    )
                }
            }
            else {
                // Any other non-email content shows only the generic tag_could_not_be_read
                // message.
                viewModel._nfcUiState.update {
                    it.copy(
                        onError = true,
                        openDialogFailure = true,
                        onAttendingSuccess = false,
                        typeOfMsgOpenDialogFailure = NfcStateMessage.Status(R.string.tag_could_not_be_read)
                    )
                }
            }
        } else {
            viewModel.getHappening(tagContent)
        }
    }
}
