/*
 * Collects the settings for a camera capture screen into one mutable, Serializable value: license
 * key, camera choices, flash, font, and nested option objects for text, buttons, mask, detection
 * and continuous capture. Each property has a default, so callers set only what differs, through
 * named arguments or by assigning after construction.
 */
package br.com.dalterio.facesdk.config

import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.config.enums.FaceCameraLensDirection
import br.com.dalterio.facesdk.config.enums.FaceImageFormat
import br.com.dalterio.facesdk.config.enums.FaceResolutionPreset
import java.io.Serializable

/**
 * Default arguments run on each construction, so two configs built separately never share nested
 * option objects. copy() is shallow, though: a copy and its source hold the same nested instances,
 * so mutating one nested option changes both. equals and hashCode are generated from all these
 * properties.
 */
data class FaceConfig(
    var licenseKey: String = "",
    var resolutionPreset: FaceResolutionPreset = FaceResolutionPreset.MEDIUM,
    var lensDirection: FaceCameraLensDirection = FaceCameraLensDirection.FRONT,
    var imageFormat: FaceImageFormat = FaceImageFormat.JPEG,
    var flashEnabled: Boolean = false,
    var fontFamily: Int = R.font.facesdk_opensans_bold,
    var continuousCapture: FaceContinuousCaptureOptions = FaceContinuousCaptureOptions(),
    var faceDetection: FaceDetectionOptions = FaceDetectionOptions(),
    var mask: FaceMaskOptions = FaceMaskOptions(),
    var titleText: FaceTextOptions = FaceTextOptions(content = "Capturando Face", textColor = -1, textSize = 20),
    var loadingText: FaceTextOptions = FaceTextOptions(content = "Processando...", textColor = -1),
    var helpText: FaceTextOptions = FaceTextOptions(content = "Encaixe seu rosto no formato abaixo", textColor = -1),
    var feedbackText: FaceFeedbackTextOptions = FaceFeedbackTextOptions(),
    var backButton: FaceButtonOptions = FaceButtonOptions(
        backgroundColor = 0,
        iconOptions = FaceIconOptions(iconFile = R.drawable.facesdk_ic_close, iconColor = -1),
        labelOptions = FaceTextOptions(enabled = false, content = "Voltar", textColor = -1),
    ),
    var flashButton: FaceFlashButtonOptions = FaceFlashButtonOptions(),
    var switchCameraButton: FaceButtonOptions = FaceButtonOptions(
        iconOptions = FaceIconOptions(iconFile = R.drawable.facesdk_ic_switch_camera),
        labelOptions = FaceTextOptions(enabled = false, content = "Trocar Câmera"),
    ),
    var captureButton: FaceButtonOptions = FaceButtonOptions(
        iconOptions = FaceIconOptions(iconFile = R.drawable.facesdk_ic_capture),
        labelOptions = FaceTextOptions(enabled = false, content = "Capturar"),
    ),
) : Serializable
