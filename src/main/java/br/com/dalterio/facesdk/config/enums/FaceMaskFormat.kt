package br.com.dalterio.facesdk.config.enums

/**
 * The face mask format
 */
enum class FaceMaskFormat {
  FACE,
  SQUARE,
  ELLIPSE
}
