package br.com.dalterio.facesdk.config

import android.graphics.Color
import br.com.dalterio.facesdk.R
import java.io.Serializable

/**
 * Define as opções para um ícone na UI do FaceSDK.
 */
data class FaceIconOptions(
    /**
     * Define se o ícone será exibido. O padrão é true.
     */
    var enabled: Boolean = true,
    /**
     * O ID do recurso drawable do ícone.
     * O padrão é `R.drawable.facesdk_ic_close`.
     */
    var iconFile: Int = R.drawable.facesdk_ic_close,
    /**
     * A cor de tint do ícone.
     * O padrão é `Color.parseColor("#323232")`.
     */
    var iconColor: Int = Color.parseColor("#323232"),
    /**
     * O tamanho do ícone (Width x Height).
     * O padrão é FaceSize(32, 32).
     */
    var iconSize: FaceSize = FaceSize(32, 32)
) : Serializable
