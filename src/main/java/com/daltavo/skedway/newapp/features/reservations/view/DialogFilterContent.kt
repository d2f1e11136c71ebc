/*
 * Builds the body of the reservations filter dialog: two grey panels stacked to look like one
 * card, the upper one holding period chips in a grid and the lower one holding status chips in a
 * row, followed by a clear button. The composable keeps no state of its own. The current
 * selections come in as parameters, and every tap is reported through the two callbacks, so a
 * chip's highlight changes only after the caller passes the new value back in. A null selection
 * highlights no chip.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.reservations.model.FilterType
import com.daltavo.skedway.newapp.features.reservations.model.PeriodFilter
import com.daltavo.skedway.ui.compose.components.SkedwayOutlinedButton
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * isDisplayHistoryEvents only switches the period heading between the last-period and next-period
 * strings. Both chip lists always show every enum entry, whatever the mode.
 */
@Composable
fun DialogFilterContent(
    isDisplayHistoryEvents: Boolean,
    periodFilter: PeriodFilter? = null,
    statusFilter: FilterType? = null,
    onPeriodFilterSelected: (PeriodFilter?) -> Unit,
    onStatusFilterSelected: (FilterType?) -> Unit,
) {
    // Entries come back in enum declaration order, so chip order on screen follows the order of
    // the enum constants.
    val filters = PeriodFilter.entries.toTypedArray()
    val types = FilterType.entries.toTypedArray()

    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 2.dp gap separates the two Surfaces. The upper one rounds only its top corners and
        // the lower one only its bottom corners, so together they read as one card with a thin
        // divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Surface(
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
                color = greyThin
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            Text(
                                text = stringResource(if (isDisplayHistoryEvents) R.string.last_period else R.string.next_period),
                                color = mintBlack,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = manropeFamily,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            // Fixed three columns, so the row count is the entry count divided by
                            // three, rounded up. For example, five periods fill two rows, with two
                            // chips in the second row.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                // A chip counts as selected when it equals periodFilter. Its click
                                // always sends that chip's own filter, even when it is already
                                // selected, so tapping never deselects. Only the clear button
                                // sends null.
                                items(filters) { filter ->
                                    ChipPeriodItem(filter, periodFilter == filter) { onPeriodFilterSelected(filter) }
                                }
                            }
                        }
                    }
                }

            }
            Surface(
                shape = RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                ),
                color = greyThin
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        text = "Status",
                        color = mintBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Every FilterType entry is placed in one plain Row in enum order. This Row
                    // neither wraps nor scrolls.
                    Row {
                        types.forEach { type ->
                            ChipCheckInItem(filter = type, isSelected = statusFilter == type) {
                                onStatusFilterSelected(type)
                            }
                        }
                    }
                }

            }
        }
        // Clear resets both filters through two separate callbacks, period first and then status.
        // The caller therefore sees two updates rather than a single combined one.
        SkedwayOutlinedButton(text = stringResource(R.string.clear)) {
            onPeriodFilterSelected(null)
            onStatusFilterSelected(null)
        }
    }
}

/**
 * The preview uses history mode, so the heading shows the last-period text. Nothing is selected,
 * and the no-op callbacks mean taps in the preview change nothing.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DialogFilterContentPreview() {
    DialogFilterContent(true, null, null, onPeriodFilterSelected = {}, onStatusFilterSelected = {})
}
