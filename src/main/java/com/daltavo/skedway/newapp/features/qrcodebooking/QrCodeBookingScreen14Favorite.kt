/*
 * Favorite handler: with a null asset id it returns at once, so neither the callback nor the
 * toggle runs; otherwise it reports the id and flips QrCodeBookingState.isFavorite.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

internal class QrCodeBookingScreen14Favorite(
    private val assetId: Int?,
    private val onFavoriteClick: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val resolvedAssetId = assetId ?: return
        onFavoriteClick(resolvedAssetId)
        QrCodeBookingState.isFavorite = !QrCodeBookingState.isFavorite
    }
}
