/*
 * Drives face registration for the UI through one state flow: sendFace moves it to Sending with
 * the image, uploads the image through the repository, then moves it to Done or to Error with the
 * failure's title and message. A separate call marks facial biometry as set in preferences.
 */
package com.daltavo.skedway.newapp.features.faceregister

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import com.daltavo.skedway.repository.subscription.FaceRegisterRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FaceRegisterViewModel(
    private val repository: FaceRegisterRepository
) : ViewModel() {

    /**
     * Starts at Init and stays there until the first sendFace call.
     */
    private val _uiState = MutableStateFlow<FaceRegisterUiState>(FaceRegisterUiState.Init)
    val uiState: StateFlow<FaceRegisterUiState> = _uiState.asStateFlow()

    /**
     * Returns the launched Job so callers can wait on or cancel the upload. Each call launches a
     * new upload, so with overlapping calls the one that finishes last sets the final state.
     */
    fun sendFace(image: Bitmap): Job = viewModelScope.launch {
        _uiState.value = FaceRegisterUiState.Sending(image)

        repository.sendImage(image)
            .onSuccess {
                _uiState.value = FaceRegisterUiState.Done
            }
            .onError { error ->
                _uiState.value = FaceRegisterUiState.Error(
                    title = error.title,
                    message = error.message
                )
            }
    }

    fun updateBiometryStatusInPrefs(context: Context) {
        SkedwayPreferences.getInstance(context).editor.apply {
            putBoolean("hasFacialBiometry", true)
            commit()
        }
    }
}
