package br.com.dalterio.facesdk.config

import java.io.Serializable

/**
 * Um tamanho (Width x Height) das opções da UI. Ao contrário de `android.util.Size`, é serializável, como a [FaceConfig] que o contém.
 */
data class FaceSize(val width: Int, val height: Int) : Serializable
