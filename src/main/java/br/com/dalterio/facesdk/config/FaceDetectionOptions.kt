package br.com.dalterio.facesdk.config

import java.io.Serializable

/**
 * Options to control face detection
 */
data class FaceDetectionOptions(
    var enabled: Boolean = true,
    var autoCapture: Boolean = true,
    var multipleFacesEnabled: Boolean = false,
    var timeToCapture: Long = 3000,
    var maxFaceDetectionTime: Long = 40000,
    var scoreThreshold: Float = 0.7f
) : Serializable
