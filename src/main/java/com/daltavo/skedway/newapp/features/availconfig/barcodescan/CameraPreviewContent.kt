/*
 * Shows the back camera's live preview in a rounded, full-size view, but only while
 * hasCamPermission is true. Each value the barcode analyser passes to setQrCodeContent is written
 * into barcodeContent, which callers can observe to react to scans. The view factory builds the
 * preview and analysis use cases, then binds both to lifecycleOwner through the provider future,
 * so the camera follows that owner's lifecycle.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.daltavo.skedway.ui.compose.utils.BarCodeAnalyser
import com.google.common.util.concurrent.ListenableFuture

internal class CameraPreviewContent(
    private val hasCamPermission: MutableState<Boolean>,
    private val thisBox: BoxScope,
    private val barcodeContent: MutableState<String>,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner
) {

    @Composable
    operator fun invoke() {
        with (thisBox) {
            // When permission is false nothing is composed, so no camera use case is built or
            // bound.
            if (
                hasCamPermission.value
            )
                // The factory runs when the view is first created, not on each recomposition, so
                // the camera is set up and bound once per view. Analysis keeps only the latest
                // frame, dropping frames while the analyser is busy, and runs on the main
                // executor, so barcodeContent is written from the main thread.
                AndroidView(
                    factory = { context ->
                        val previewView: PreviewView = PreviewView(context)
                        val preview: Preview = Preview.Builder().build()
                        val selector: CameraSelector = CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build()

                        preview.setSurfaceProvider(previewView.surfaceProvider)

                        val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()

                        imageAnalysis.setAnalyzer(
                            ContextCompat.getMainExecutor(context),
                            BarCodeAnalyser(
                                setQrCodeContent = { withQrCodeContentOnFoundQr ->
                                    barcodeContent.value = withQrCodeContentOnFoundQr
                                }
                            )
                        )

                        runCatching {
                            // get() blocks until the provider is ready. Any throwable from it or
                            // from binding, such as no back camera, is caught and printed, leaving
                            // the preview blank instead of crashing.
                            cameraProviderFuture.get().bindToLifecycle(
                                lifecycleOwner,
                                selector,
                                preview,
                                imageAnalysis
                            )
                        }.exceptionOrNull()?.printStackTrace()

                        previewView
                    },
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .fillMaxSize()
                )
        }
    }

}
