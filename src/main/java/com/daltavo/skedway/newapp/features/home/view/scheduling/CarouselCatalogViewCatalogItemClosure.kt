package com.daltavo.skedway.newapp.features.home.view.scheduling

/**
 * Default no-op click callback for a catalog item.
 */
internal object CarouselCatalogViewCatalogItemClosure : () -> Unit {
    override fun invoke() = Unit
}
