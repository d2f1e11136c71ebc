package com.daltavo.skedway.ui.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

import com.daltavo.skedway.ui.compose.theme.GreyLight
import com.daltavo.skedway.ui.compose.theme.MintBlack
import com.daltavo.skedway.ui.compose.theme.SimpleWhite

@ExperimentalMaterial3Api
@Composable
fun SkedwayTimePicker(
    state: TimePickerState,
) {
    TimePicker(
        state = state,
        colors = TimePickerDefaults.colors(
            clockDialColor = GreyLight,
            clockDialSelectedContentColor = SimpleWhite,
            clockDialUnselectedContentColor = MintBlack,
            selectorColor = MintBlack,
            containerColor = MintBlack,
            periodSelectorBorderColor = MintBlack,
            periodSelectorSelectedContainerColor = MintBlack,
            periodSelectorUnselectedContainerColor = GreyLight,
            periodSelectorSelectedContentColor = SimpleWhite,
            timeSelectorSelectedContainerColor = MintBlack,
            timeSelectorUnselectedContainerColor = GreyLight,
            timeSelectorSelectedContentColor = SimpleWhite,
            timeSelectorUnselectedContentColor = MintBlack
        )
    )
}
