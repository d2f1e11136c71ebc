/*
 * Bridges the camera preview to a callback. A text state is handed to CameraPreviewContent, and an
 * effect forwards each new value of that state to code.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

/** The camera preview that reads codes ([CameraPreviewContent]); each code read goes to [code]. */
@Composable
fun BarcodeMaskContent(
    hasCamPermission: Boolean,
    code: (String) -> Unit,
    codeFetchPermission: ListenableFuture<ProcessCameraProvider>,
    owner: LifecycleOwner,
) {
    // The remembered state is overwritten with the current hasCamPermission on every
    // recomposition. This way the same state object given to the preview follows a permission
    // granted later.
    val permission = remember { mutableStateOf(hasCamPermission) }.apply { value = hasCamPermission }
    val content = remember { mutableStateOf("") }
    // The effect is keyed on the text, so code runs once for each new non-blank value. The same
    // code read twice in a row does not call it again, and the initial empty string is ignored.
    LaunchedEffect(content.value) { if (content.value.isNotBlank()) code(content.value) }
    // CameraPreviewContent(...) returns a composable that is invoked at once with this Box's
    // scope.
    Box { CameraPreviewContent(permission, this, content, codeFetchPermission, owner)() }
}
