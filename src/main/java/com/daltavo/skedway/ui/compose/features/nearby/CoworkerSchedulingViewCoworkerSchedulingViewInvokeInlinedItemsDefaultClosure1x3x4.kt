/*
 * Renders one coworker scheduling card for the item at a lazy-list index. A click handler object
 * holding the view model, that item and the nav controller is built anew each time this runs, and
 * it is passed as the card's onClick.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.ui.compose.components.SkCoworkerSchedulingsCard

class CoworkerSchedulingViewCoworkerSchedulingViewInvokeInlinedItemsDefaultClosure1x3x4(
    private val items: List<AttendeeScheduling>,
    private val viewModel: NearbyBookingViewModel,
    private val navController: NavController
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Indexing throws for an index outside items, so the caller's item count must match this
        // list.
        val schedule = items[index]
        SkCoworkerSchedulingsCard(
            schedule = schedule,
            onClick = CoworkerSchedulingViewCoworkerSchedulingViewClosure1x3x1x1(
                viewModel,
                schedule,
                navController
            )
        )
    }
}
