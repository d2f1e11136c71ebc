/*
 * Process-wide Compose snapshot flag; EnrollViewModel sets it to false after successful
 * enrollment.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object EnrollState {
    var hasPresenceSensor by mutableStateOf(false)
}
