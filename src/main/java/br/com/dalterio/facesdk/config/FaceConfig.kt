package br.com.dalterio.facesdk.config

import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.config.enums.FaceCameraLensDirection
import br.com.dalterio.facesdk.config.enums.FaceImageFormat
import br.com.dalterio.facesdk.config.enums.FaceResolutionPreset
import java.io.Serializable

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
    var titleText: FaceTextOptions = FaceTextOptions(text = "Capturando Face", color = -1, size = 20),
    var loadingText: FaceTextOptions = FaceTextOptions(text = "Processando...", color = -1),
    var helpText: FaceTextOptions = FaceTextOptions(text = "Encaixe seu rosto no formato abaixo", color = -1),
    var feedbackText: FaceFeedbackTextOptions = FaceFeedbackTextOptions(),
    var backButton: FaceButtonOptions = FaceButtonOptions(
        backgroundColor = 0,
        icon = FaceIconOptions(resId = R.drawable.facesdk_ic_close, color = -1),
        text = FaceTextOptions(enabled = false, text = "Voltar", color = -1),
    ),
    var flashButton: FaceFlashButtonOptions = FaceFlashButtonOptions(),
    var switchCameraButton: FaceButtonOptions = FaceButtonOptions(
        icon = FaceIconOptions(resId = R.drawable.facesdk_ic_switch_camera),
        text = FaceTextOptions(enabled = false, text = "Trocar Câmera"),
    ),
    var captureButton: FaceButtonOptions = FaceButtonOptions(
        icon = FaceIconOptions(resId = R.drawable.facesdk_ic_capture),
        text = FaceTextOptions(enabled = false, text = "Capturar"),
    ),
) : Serializable
