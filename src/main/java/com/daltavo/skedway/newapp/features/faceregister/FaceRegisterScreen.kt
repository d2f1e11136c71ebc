/*
 * Shows the face registration flow as one view per UI state: instructions with start and later
 * actions, a sending view, an error view with cancel and retry, and a success view. The caller
 * owns the state and callbacks, and this screen only picks the view and passes clicks on.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.daltavo.skedway.newapp.utils.featureflags.payloads.FacialBiometryInfoLanguage

@Composable
fun FaceRegisterScreen(
    info: FacialBiometryInfoLanguage?,
    uiState: FaceRegisterUiState,
    onStartClick: () -> Unit = {},
    onLaterClick: () -> Unit = {},
    onCancel: () -> Unit = {},
    onTryAgain: () -> Unit = {},
    onDone: () -> Unit = {}
) {
    // Sending's bitmap is not passed to its view, and Init receives info even when it is null.
    when (uiState) {
        is FaceRegisterUiState.Init -> FaceInstructionsView(info, onStartClick, onLaterClick)
        is FaceRegisterUiState.Sending -> FaceSendingView()
        is FaceRegisterUiState.Error -> FaceErrorView(uiState.title, uiState.message, onCancel, onTryAgain)
        is FaceRegisterUiState.Done -> FaceSuccessView(onDone)
        else -> {}
    }

    // The handler is enabled in every state and empty, so system back is consumed and does
    // nothing.
    BackHandler(true) { /* block back */ }
}

@Preview
@Composable
fun FaceRegisterPreview() {
    FaceRegisterScreen(null, uiState = FaceRegisterUiState.Init)
}
