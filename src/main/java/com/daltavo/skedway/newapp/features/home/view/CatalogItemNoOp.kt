package com.daltavo.skedway.newapp.features.home.view

// Default click handler for a catalog item; does nothing.
internal object CatalogItemNoOp : () -> Unit {
    override fun invoke() {}
}
