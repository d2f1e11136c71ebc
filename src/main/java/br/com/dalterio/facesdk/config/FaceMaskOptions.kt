package br.com.dalterio.facesdk.config

import android.graphics.Color
import br.com.dalterio.facesdk.config.enums.FaceMaskFormat
import java.io.Serializable

/**
 * Define as opções para a máscara da câmera na UI do FaceSDK.
 */
data class FaceMaskOptions(
    /**
     * Define se a máscara será exibida. O padrão é true.
     */
    var enabled: Boolean = true,
    /**
     * Define o formato da máscara.
     * O padrão é [FaceMaskFormat.FACE].
     */
    var type: FaceMaskFormat = FaceMaskFormat.FACE,
    /**
     * Define a cor de fundo da máscara.
     * O padrão é `Color.parseColor("#CC000000")`.
     */
    var backgroundColor: Int = Color.parseColor("#CC000000"),
    /**
     * Define a cor da borda da máscara.
     * O padrão é `Color.WHITE`.
     */
    var frameColor: Int = Color.WHITE,
    /**
     * Define a cor da borda no estado habilitado.
     * O padrão é `Color.parseColor("#16AC81")`.
     */
    var frameEnabledColor: Int = Color.parseColor("#16AC81"),
    /**
     * Define a cor da borda no estado de erro.
     * O padrão é `Color.parseColor("#E25353")`.
     */
    var frameErrorColor: Int = Color.parseColor("#E25353")
) : Serializable
