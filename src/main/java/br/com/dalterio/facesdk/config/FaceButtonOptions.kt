package br.com.dalterio.facesdk.config

import android.graphics.Color
import java.io.Serializable

/**
 * Define as opções para um botão na UI do FaceSDK (como [FaceFlashButtonOptions], com um só ícone e texto).
 */
data class FaceButtonOptions(
    var enabled: Boolean = true,
    var backgroundColor: Int = Color.WHITE,
    var buttonPadding: Int = 0,
    var buttonSize: FaceSize = FaceSize(56, 56),
    var iconOptions: FaceIconOptions = FaceIconOptions(),
    var labelOptions: FaceTextOptions = FaceTextOptions()
) : Serializable
