/*
 * Orders floors by ascending floorLevel through compareValues, so sorting a floor list puts lower
 * levels first.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Floor

class BookingWizard2MapFragmentCreateFloorMenuComparator: Comparator<Floor> {
  override fun compare(a: Floor, b: Floor): Int = compareValues(a.floorLevel, b.floorLevel)
}
