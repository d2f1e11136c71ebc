/*
 * Factory for a camera preview view. Each invocation builds a PreviewView, binds the back camera's
 * preview and an image-analysis stream to the given lifecycle owner, and writes every QR code
 * decoded by QrCodeAnalyzer into the shared spaceEmailState. The view is returned right away, and
 * frames reach it once binding succeeds.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.daltavo.skedway.ui.compose.utils.QrCodeAnalyzer
import com.google.common.util.concurrent.ListenableFuture

internal class QrCodeScanScreenQrCodeScanScreenClosure5x1x3x1x1x1(
    private val boxScope: BoxScope,
    private val spaceEmailState: MutableState<String>,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner
) : (Context) -> PreviewView {
    override fun invoke(context: Context): PreviewView {
        val previewView = PreviewView(context)
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        with(boxScope) {
            // Preview frames are rendered into this view's surface.
            preview.setSurfaceProvider(previewView.surfaceProvider)

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so decoding
            // works on the newest frame.
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(previewView.width, previewView.height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // Each decoded QR code replaces the current space e-mail
            imageAnalysis.setAnalyzer(
                ContextCompat.getMainExecutor(context),
                QrCodeAnalyzer { result -> spaceEmailState.value = result }
            )

            try {
                // get() blocks until the provider is available, and binding ties camera start and
                // stop to the lifecycle owner.
                cameraProviderFuture
                    .get()
                    .bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
            } catch (e: Throwable) {
                // Binding errors are only printed, and the preview view is still returned.
                e.printStackTrace()
            }
        }
        return previewView
    }
}
