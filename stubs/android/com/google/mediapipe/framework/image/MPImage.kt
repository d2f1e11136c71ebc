// Stand-in for MediaPipe's com.google.mediapipe.framework.image (com.google.mediapipe:tasks-vision, not on Maven Central):
// the image types the face SDK's FaceDetectorHelper passes to the detector; they only carry the bitmap.
package com.google.mediapipe.framework.image

import android.graphics.Bitmap

/**
 * MediaPipe's MPImage has no bitmap property; its bitmap comes out through BitmapExtractor.
 */
class MPImage internal constructor(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}

class BitmapImageBuilder(private val bitmap: Bitmap) {
    fun build() = MPImage(bitmap)
}
