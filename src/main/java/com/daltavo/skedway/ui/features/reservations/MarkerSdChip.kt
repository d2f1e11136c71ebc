/*
 * Renders one filter chip per product type, with its icon drawn from the type's SVG. The chip
 * keeps its own selected flag in composition state and passes each change up through the callback,
 * so the caller does the filtering.
 */
package com.daltavo.skedway.ui.features.reservations

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.model.entity.SkType

/** A product-type chip of the reservations filter: starts selected, each tap toggles it and reports the new state. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MarkerSdChip(type: SkType, onSelectedChange: (Boolean) -> Unit) {
    // Plain remember, not rememberSaveable, so the flag goes back to true when the chip leaves
    // composition or the activity is recreated, and the callback is not called for that reset.
    var selected by remember { mutableStateOf(true) }
    Row(Modifier.padding(end = 8.dp)) {
        FilterChip(
            selected = selected,
            onClick = { selected = !selected; onSelectedChange(selected) },
            leadingIcon = { Icon(convertSvgToPainter(type.iconSvg), null, Modifier.size(18.dp)) },
        ) { Text(type.name) }
    }
}
