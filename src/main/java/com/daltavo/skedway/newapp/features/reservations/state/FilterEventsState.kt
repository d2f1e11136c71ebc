/*
 * Keeps reservation filter values as Compose state in one shared object, so readers recompose on
 * change.
 */
package com.daltavo.skedway.newapp.features.reservations.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object FilterEventsState {
    /**
     * Starts empty; observers see a change only when a new set is assigned.
     */
    var selectedBaseFilter by mutableStateOf(setOf<Int>())
    var resetBaseFilter by mutableStateOf(false)
    var filterCount by mutableIntStateOf(0)
    var clickedBase by mutableIntStateOf(0)
}
