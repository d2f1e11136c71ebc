package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.SkType

/**
 * Delegação de clique num item do carrossel de catálogos.
 *
 * Recebe um [SkType] do carrossel e repassa para o callback
 * ([onCarouselCatalogItemClick]) que veio via parâmetro de [HomeScreen].
 */
private class HomeScreenCarouselCatalogClick(
    private val onCarouselCatalogItemClick: (SkType) -> Unit
) : (SkType) -> Unit {
    /** Simplesmente repassa o tipo de catálogo adiante. */
    override fun invoke(type: SkType) {
        onCarouselCatalogItemClick(type)
    }
}
