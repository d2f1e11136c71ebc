/*
 * Draws the add-coworker list entry for one search item that the lazy list passes in directly. It
 * forwards the held nav controller and view model, and it leaves activeSearch unset, so
 * AddCoworkerListItems' default applies.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.daltavo.skedway.model.entity.nearby.AttendeeSearch

internal class CoworkerSearchViewCoworkerSearchViewClosure1x1x3x1x1(
    private val navController: NavHostController,
    private val viewModel: NearbyBookingViewModel
) : @Composable LazyItemScope.(AttendeeSearch) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        search: AttendeeSearch
    ) {
        AddCoworkerListItems(
            navController = navController,
            search = search,
            viewModel = viewModel
        )
    }
}
