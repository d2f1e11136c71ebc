package br.com.dalterio.facesdk.config.enums

/**
 * The face image format
 */
enum class FaceImageFormat {
  PNG,
  JPEG
}
