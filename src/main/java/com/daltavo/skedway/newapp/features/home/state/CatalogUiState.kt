/*
 * Holds the list of catalog types, which starts out empty.
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.model.entity.SkType

data class CatalogUiState(
    val catalogTypes: List<SkType> = listOf()
)
