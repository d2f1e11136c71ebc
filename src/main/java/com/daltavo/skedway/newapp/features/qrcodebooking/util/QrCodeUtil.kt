/*
 * Chooses the status title and colour for an asset from its availability, with explicit messages
 * taking priority over the derived status.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.util

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getStatus
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailability
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetStatus
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Message
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.mintMedium

object QrCodeUtil {

    /**
     * The title comes from the passed message first, then the availability's own message, and
     * otherwise from a localized string for the status that getStatus computes.
     */
    fun getStatusTitle(context: Context, message: Message?, assetAvailability: AssetAvailability? = null): String {
         return if (message != null) {
            message.title
        } else if (assetAvailability?.message != null) {
            assetAvailability.message.title
        } else {
            // A null availability is treated as UNKNOWN, and that status, like any status other
            // than the three listed, gives an empty title.
            when (assetAvailability?.let { getStatus(it) } ?: AssetStatus.UNKNOWN) {
                AssetStatus.FREE -> context.getString(R.string.free)
                AssetStatus.BUSY -> context.getString(R.string.busy)
                AssetStatus.ANONYMOUS -> context.getString(R.string.anonymous_booking)
                else -> {""}
            }
        }
    }

    /**
     * An occupant outranks time blocks, and an empty timeBlocks list still counts as present, so
     * it gives mintMedium.
     */
    fun getStatusColor(assetAvailability: AssetAvailability?): Color {
        return if (assetAvailability?.occupantUser != null) {
            fireOpalDark
        } else if (assetAvailability?.timeBlocks != null) {
            mintMedium
        } else {
            greenCadet
        }
    }
}
