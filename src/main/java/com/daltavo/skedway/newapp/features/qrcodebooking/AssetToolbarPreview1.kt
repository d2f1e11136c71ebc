/*
 * A stateless callback object with no arguments; calling it does nothing and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

internal data object AssetToolbarPreview1 : Function0<Unit> {
    override fun invoke() {
    }
}
