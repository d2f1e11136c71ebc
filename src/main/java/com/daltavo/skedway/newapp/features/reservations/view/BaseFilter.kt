package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState

// Chips of the company's base types. All are selected at first (or only the one chosen on the home card) and again
// after a reset, and the list loads with them; a click toggles one and reloads the list with the selection.
@Composable
fun BaseFilter(baseItems: List<SkType>, onFilterChange: () -> Unit) {
    LaunchedEffect(baseItems, FilterEventsState.resetBaseFilter) {
        val clicked = FilterEventsState.clickedBase
        FilterEventsState.selectedBaseFilter =
            if (clicked != 0 && !FilterEventsState.resetBaseFilter) setOf(clicked) else baseItems.map { it.id.toInt() }.toSet()
        // Nothing else loads the list: it loads here with the selection
        onFilterChange()
    }
    LazyRow(contentPadding = PaddingValues(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(baseItems) { type ->
            val id = type.id.toInt()
            val selected = id in FilterEventsState.selectedBaseFilter
            FilterChip(
                selected = selected,
                onClick = {
                    FilterEventsState.selectedBaseFilter =
                        if (selected) FilterEventsState.selectedBaseFilter - id else FilterEventsState.selectedBaseFilter + id
                    onFilterChange()
                },
                label = { Text(type.name) }
            )
        }
    }
}
