package com.daltavo.skedway.newapp.features.home.view.scheduling

/**
 * Maps a list index to the key of the item at that index.
 */
class CarouselCatalogViewCarouselCatalogInvokeInlinedItemsDefaultClosure2x1x1x1x2(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
