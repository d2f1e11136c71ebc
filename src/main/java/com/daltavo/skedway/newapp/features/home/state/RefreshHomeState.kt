/*
 * Holds process-wide Compose snapshot state for the home screen in a single object, so any
 * composable that reads a property recomposes when that property is reassigned.
 */
package com.daltavo.skedway.newapp.features.home.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object RefreshHomeState {
    /**
     * Uses mutableIntStateOf so the Int is stored without boxing; it starts at 0, just as every
     * flag below starts false.
     */
    var availableActions: Int by mutableIntStateOf(0)

    var refreshHomeScheduling by mutableStateOf(false)

    var refreshAttendance by mutableStateOf(false)

    var refreshSuggestion by mutableStateOf(false)

    var alreadyShownFacialBiometryDialog by mutableStateOf(false)

    var showPrivacyPolicyDialog by mutableStateOf(false)

    var pullToRefreshHomeState by mutableStateOf(false)

    var checkLastReview by mutableStateOf(false)
}
