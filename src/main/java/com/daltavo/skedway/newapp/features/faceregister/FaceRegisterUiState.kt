/*
 * Screen states: Init and Done carry no data, Sending holds a bitmap, and Error holds an optional
 * title and message.
 */
package com.daltavo.skedway.newapp.features.faceregister

import android.graphics.Bitmap

sealed class FaceRegisterUiState {
    object Init : FaceRegisterUiState()
    object Done : FaceRegisterUiState()
    data class Sending(val image: Bitmap) : FaceRegisterUiState()
    data class Error(val title: String?, val message: String?) : FaceRegisterUiState()
}
