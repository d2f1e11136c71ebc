/*
 * Wraps the Material 3 TimePicker in the app's palette. Selected dial numbers, period and time
 * selectors get mintBlack backgrounds with simpleWhite content, and unselected ones get greyLight
 * with mintBlack. The caller creates and owns the TimePickerState, which holds the chosen hour and
 * minute.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Marking the function with ExperimentalMaterial3Api passes the opt-in requirement on to its
 * callers, so each caller must opt in too.
 */
@ExperimentalMaterial3Api
@Composable
fun SkedwayTimePicker(
    state: TimePickerState,
) {
    TimePicker(
        state = state,
        colors = TimePickerDefaults.colors(
            clockDialColor = greyLight,
            clockDialSelectedContentColor = simpleWhite,
            clockDialUnselectedContentColor = mintBlack,
            selectorColor = mintBlack,
            containerColor = mintBlack,
            periodSelectorBorderColor = mintBlack,
            periodSelectorSelectedContainerColor = mintBlack,
            periodSelectorUnselectedContainerColor = greyLight,
            periodSelectorSelectedContentColor = simpleWhite,
            timeSelectorSelectedContainerColor = mintBlack,
            timeSelectorUnselectedContainerColor = greyLight,
            timeSelectorSelectedContentColor = simpleWhite,
            timeSelectorUnselectedContentColor = mintBlack
        )
    )
}
