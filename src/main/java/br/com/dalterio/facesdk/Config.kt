package br.com.dalterio.facesdk

import android.graphics.Bitmap
import br.com.dalterio.facesdk.config.FaceConfig

/**
 * SDK-wide settings: set [config] (with the licence key) and [callback] before starting the FaceCameraActivity.
 */
object Config {
    var config: FaceConfig = FaceConfig()
    lateinit var callback: FaceCallback
}

/** Receives each captured face image. */
fun interface FaceCallback {
    fun onFaceCapture(bitmap: Bitmap)
}
