package br.com.dalterio.facesdk.config

import java.io.Serializable

/**
 * Options to control face feedback text
 */
data class FaceFeedbackTextOptions(
    var enabled: Boolean = true,
    var messages: FaceFeedbackTextMessages = FaceFeedbackTextMessages(),
    var textColor: Int = 0xFFFFFFFF.toInt(),
    var textSize: Int = 14
) : Serializable
