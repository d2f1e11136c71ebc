package com.daltavo.skedway.ui.compose.components

/**
 * No-op default lambda used by [CatalogBaseItemView].
 */
internal val CatalogBaseItemViewCallback1: () -> Unit = {}
