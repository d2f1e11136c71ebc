package com.daltavo.skedway.newapp.features.home.view.scheduling

/**
 * No-op click callback used by the card button preview.
 */
internal object CardButtonViewCardButtonPreviewClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
