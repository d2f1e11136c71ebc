// Stand-in for MediaPipe's face detector task (com.google.mediapipe.tasks.vision.facedetector, artifact
// com.google.mediapipe:tasks-vision, not on Maven Central). The model runtime is not rebuilt: every frame given to
// detectAsync is answered, through the result listener, with a result holding no faces.
package com.google.mediapipe.tasks.vision.facedetector

import android.content.Context
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.components.containers.Detection
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode

class FaceDetectorResult(private val detections: List<Detection>, private val timestampMs: Long) {
    fun detections() = detections
    fun timestampMs() = timestampMs
}

class FaceDetector private constructor(private val options: FaceDetectorOptions) : AutoCloseable {

    fun interface ResultListener {
        fun run(result: FaceDetectorResult, input: MPImage)
    }

    fun interface ErrorListener {
        fun onError(error: RuntimeException)
    }

    /** Model options (base options, confidence, running mode) and the error listener are taken and unused: no model runs. */
    class FaceDetectorOptions private constructor(val resultListener: ResultListener?) {
        class Builder {
            private var resultListener: ResultListener? = null
            fun setBaseOptions(options: BaseOptions) = this
            fun setMinDetectionConfidence(confidence: Float) = this
            fun setRunningMode(mode: RunningMode) = this
            fun setResultListener(listener: ResultListener) = apply { resultListener = listener }
            fun setErrorListener(listener: ErrorListener) = this
            fun build() = FaceDetectorOptions(resultListener)
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    fun detectAsync(image: MPImage, timestampMs: Long) {
        options.resultListener?.run(FaceDetectorResult(emptyList(), timestampMs), image)
    }

    override fun close() = Unit

    companion object {
        @JvmStatic fun createFromOptions(context: Context, options: FaceDetectorOptions) = FaceDetector(options)
    }
}
