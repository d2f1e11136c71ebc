/*
 * A second stateless callback with no arguments; its invoke returns Unit and has no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

internal data object AssetToolbarPreview2 : Function0<Unit> {
    override fun invoke() {
    }
}
