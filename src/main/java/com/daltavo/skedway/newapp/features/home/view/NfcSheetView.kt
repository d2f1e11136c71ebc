/*
 * Renders the NFC bottom sheet purely from NfcUiState and keeps no state of its own. Each element
 * has its own flag, so the progress, message and both buttons can appear together in any
 * combination.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.features.home.state.NfcUiState

// Sheet of an NFC tag being processed: progress, the step or server message, "close" and "customize a booking"
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NfcSheetView(nfcUiState: NfcUiState, onClose: () -> Unit, onCustomizeBooking: () -> Unit) {
    // Swiping the sheet away or tapping outside calls onClose, the same path as the close button.
    ModalBottomSheet(onDismissRequest = onClose) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (nfcUiState.showLoading) CircularProgressIndicator()
            // An Api message holds text and is shown as it is. A Status message holds a string
            // resource id, which is resolved here. A null message adds nothing.
            when (val message = nfcUiState.onStateMessage) {
                is NfcStateMessage.Api -> Text(message.message)
                is NfcStateMessage.Status -> Text(stringResource(message.message))
                null -> Unit
            }
            // The filled button is for customizing; closing uses the outlined button below it.
            if (nfcUiState.showCustomButton) Button(onClick = onCustomizeBooking, content = nfcCustomizeBookingButtonContent)
            if (nfcUiState.showCloseButton) OutlinedButton(onClick = onClose, content = nfcCloseButtonContent)
        }
    }
}
