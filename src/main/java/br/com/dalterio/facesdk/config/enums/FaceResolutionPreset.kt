package br.com.dalterio.facesdk.config.enums

/**
 * Available camera resolution presets.
 */
enum class FaceResolutionPreset {
  LOW,

  MEDIUM,

  HIGH,

  VERYHIGH,

  ULTRAHIGH,

  /// The highest resolution available.
  MAX
}
