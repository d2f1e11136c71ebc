package br.com.dalterio.facesdk.config

import android.graphics.Color
import java.io.Serializable

/**
 * Define as opções para um bloco de texto na UI do FaceSDK.
 */
data class FaceTextOptions(
    /**
     * Define se o texto será exibido. O padrão é true.
     */
    var enabled: Boolean = true,
    /**
     * O conteúdo do texto.
     * O padrão é "".
     */
    var content: String = "",
    /**
     * A cor do texto.
     * O padrão é `Color.parseColor("#323232")`.
     */
    var textColor: Int = Color.parseColor("#323232"),
    /**
     * O tamanho do texto.
     * O padrão é 14.
     */
    var textSize: Int = 14
) : Serializable
