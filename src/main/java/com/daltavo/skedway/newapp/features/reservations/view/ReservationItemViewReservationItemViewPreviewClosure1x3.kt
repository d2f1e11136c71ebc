/*
 * Implements a ReservationItem callback whose invoke does nothing with the item it receives.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import com.daltavo.skedway.model.entity.ReservationModel.ReservationItem

internal object ReservationItemViewReservationItemViewPreviewClosure1x3 : Function1<ReservationItem, Unit> {
    override fun invoke(item: ReservationItem) {
    }
}
