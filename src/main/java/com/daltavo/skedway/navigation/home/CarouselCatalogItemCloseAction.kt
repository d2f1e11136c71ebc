/*
 * Zero-argument action that first passes SkType(1L) to the click callback, then calls
 * closeNfcProcess on the HomeViewModel.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.home.HomeViewModel

internal class CarouselCatalogItemCloseAction(
    private val onCarouselCatalogItemClick: (SkType) -> Unit,
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        onCarouselCatalogItemClick(SkType(1L))
        viewModel.closeNfcProcess()
    }
}
