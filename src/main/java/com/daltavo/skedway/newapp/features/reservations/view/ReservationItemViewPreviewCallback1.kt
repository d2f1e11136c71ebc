/*
 * Do-nothing item callback that ignores the reservation passed to it, for places requiring a
 * handler.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import com.daltavo.skedway.model.entity.ReservationModel

private object ReservationItemViewPreviewCallback1 : (ReservationModel.ReservationItem) -> Unit {
  override fun invoke(it: ReservationModel.ReservationItem) {
  }
}
