/*
 * Groups the switch, timing and frame cap for continuous capture; disabled by default.
 */
package br.com.dalterio.facesdk.config

import java.io.Serializable

data class FaceContinuousCaptureOptions(
    var enabled: Boolean = false,
    var timeToCapture: Long = 1000,
    var maxNumberFrames: Int = 20
) : Serializable
