/*
 * Fills a lazy list with reservation rows and section headers from one paged source, then adds a
 * spinner while a second paged source appends its next page. Each invocation makes one items call
 * sized by schedulingItems.itemCount. Each slot reads schedulingItems[index], and in Paging
 * Compose that read also reports access, which can trigger loading of further pages. The trailing
 * spinner depends only on pagingItems' append state.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.items

import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.newapp.features.reservations.view.ReservationItemView
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintDark

internal class ReservationScreenReservationScreenClosure5x3x1x1x2x1(
    private val schedulingItems: LazyPagingItems<ReservationModel>,
    private val pagingItems: LazyPagingItems<ReservationModel>,
    private val onSchedulingClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(schedulingItems.itemCount) { index ->
            val model = schedulingItems[index]
            // A null model (a placeholder not yet loaded) and any other subtype fall to the else
            // branch and emit nothing for that slot.
            when (model) {
                is ReservationModel.ReservationItem -> {
                    ReservationItemView(
                        model,
                        model.isFirst,
                        model.isLast,
                    ) {
                        // Clicks on an item without an id are dropped, and only a non-null id
                        // reaches onSchedulingClick.
                        model.id?.let { onSchedulingClick(it) }
                    }
                }

                is ReservationModel.ReservationSeparator -> {
                    // Top padding is 0 dp for a header at index 0 and 12 dp elsewhere. For
                    // example, a header at index 5 gets 12 dp above and 8 dp below, which
                    // separates it from the previous group.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (index == 0) 0.dp else 12.dp,
                                bottom = 8.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = model.title,
                            color = mintDark,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                else -> {}
            }
        }

        // Loading indicator at the end of the list while the next page is appended
        if (pagingItems.loadState.append == LoadState.Loading) {
            // This single extra item sits after all rows, so the spinner appears only at the
            // bottom while appending, and refresh or prepend loading does not show it.
            lazyColumn.item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
