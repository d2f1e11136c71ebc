package br.com.dalterio.facesdk.config

import android.graphics.Color
import br.com.dalterio.facesdk.R
import java.io.Serializable

data class FaceFlashButtonOptions(
    /**
     * Define se o botão de flash será exibido. O padrão é false.
     */
    var enabled: Boolean = false,
    /**
     * Define a cor de fundo do botão de flash. O padrão é branco (`Color.WHITE`).
     */
    var backgroundColor: Int = Color.WHITE,
    /**
     * Define o padding do botão. O padrão é 0.
     */
    var buttonPadding: Int = 0,
    /**
     * Define o tamanho do botão de flash em WIDTH x HEIGHT. O padrão é FaceSize(56, 56).
     */
    var buttonSize: FaceSize = FaceSize(56, 56),
    /**
     * Define as opções do ícone a ser exibido quando o flash for ligado.
     * O padrão é [FaceIconOptions] com o ícone `R.drawable.facesdk_ic_flash_on`,
     * cor de tint `Color.parseColor("#FFCC01")`.
     */
    var flashOnIconOptions: FaceIconOptions = FaceIconOptions(
        iconFile = R.drawable.facesdk_ic_flash_on,
        iconColor = Color.parseColor("#FFCC01")
    ),
    /**
     * Define as opções de texto para o estado de flash ligado.
     * O padrão é [FaceTextOptions] com o texto "Flash On" e não habilitado.
     */
    var flashOnLabelOptions: FaceTextOptions = FaceTextOptions(
        enabled = false,
        content = "Flash On"
    ),
    /**
     * Define as opções do ícone a ser exibido quando o flash estiver desligado.
     * O padrão é [FaceIconOptions] com o ícone `R.drawable.facesdk_ic_flash_off`.
     */
    var flashOffIconOptions: FaceIconOptions = FaceIconOptions(
        iconFile = R.drawable.facesdk_ic_flash_off
    ),
    /**
     * Define as opções de texto para o estado de flash desligado.
     * O padrão é [FaceTextOptions] com o texto "Flash Off" e não habilitado.
     */
    var flashOffLabelOptions: FaceTextOptions = FaceTextOptions(
        enabled = false,
        content = "Flash Off"
    )
) : Serializable
