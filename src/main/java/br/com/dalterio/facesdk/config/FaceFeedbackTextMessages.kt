package br.com.dalterio.facesdk.config

import java.io.Serializable

/**
 * Class to hold text messages for face feedback
 */
data class FaceFeedbackTextMessages(
    var noFaceDetectedMessage: String = "Nenhuma face detectada",
    var multipleFacesDetectedMessage: String = "Múltiplas faces detectadas",
    var detectedFaceIsCenteredMessage: String = "Mantenha o celular parado",
    var detectedFaceIsTooCloseMessage: String = "Afaste o rosto da câmera",
    var detectedFaceIsTooFarMessage: String = "Aproxime o rosto da câmera",
    var detectedFaceIsOnTheLeftMessage: String = "Mova o celular para a direita",
    var detectedFaceIsOnTheRightMessage: String = "Mova o celular para a esquerda",
    var detectedFaceIsTooUpMessage: String = "Mova o celular para baixo",
    var detectedFaceIsTooDownMessage: String = "Mova o celular para cima"
) : Serializable
