package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.model.entity.SkType

/**
 * Default no-op handler for `onCatalogItemClick` in [CarouselCatalog].
 */
internal object CarouselCatalogViewCarouselCatalogClosure : (SkType) -> Unit {
    override fun invoke(it: SkType) = Unit
}
