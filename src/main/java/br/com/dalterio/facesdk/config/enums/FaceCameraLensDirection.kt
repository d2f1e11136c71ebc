package br.com.dalterio.facesdk.config.enums

/**
 * Selects which camera lens to activate.
 */
enum class FaceCameraLensDirection {
  FRONT,
  BACK
}
