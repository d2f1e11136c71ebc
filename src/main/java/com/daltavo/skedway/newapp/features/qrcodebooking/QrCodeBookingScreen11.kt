/*
 * A stateless callback that accepts a User and does nothing with it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.model.User

internal data object QrCodeBookingScreen11 : Function1<User, Unit> {
    override fun invoke(user: User) {
    }
}
