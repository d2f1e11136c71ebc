/*
 * Draws the add-coworker list entry for the search at a lazy-list index, always with activeSearch
 * set to true, using the held nav controller and view model.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.daltavo.skedway.model.entity.nearby.AttendeeSearch

class CoworkerSearchViewCoworkerSearchViewInvokeInlinedItemsDefaultClosure1x1x4x4(
    private val items: List<AttendeeSearch>,
    private val navController: NavHostController,
    private val viewModel: NearbyBookingViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws when index is outside items, so the caller's count must equal items.size.
        val search = items[index]
        AddCoworkerListItems(
            navController = navController,
            search = search,
            viewModel = viewModel,
            activeSearch = true
        )
    }
}
