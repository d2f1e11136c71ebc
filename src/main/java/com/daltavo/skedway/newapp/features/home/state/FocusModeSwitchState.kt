/*
 * Keeps process-wide Compose state that any composable reading it tracks, so writes trigger
 * recomposition.
 */
package com.daltavo.skedway.newapp.features.home.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object FocusModeSwitchState {

    var rollbackSwitchState by mutableStateOf(false)
    /**
     * An integer-specialised state holder that avoids boxing and starts at 0.
     */
    var selectSwitchEventId by mutableIntStateOf(0)
    var showFocusModeErrorMsg by mutableStateOf(false)

}
