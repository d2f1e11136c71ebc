/*
 * Orders Scheduling entries by startDate, earliest first. compareValues puts a null startDate
 * before any non-null one.
 */
package com.daltavo.skedway.ui.features.qrcode

import com.daltavo.skedway.model.entity.Scheduling
import java.util.Comparator

class MainQrCodeFragmentDrawContentInlinedCompareByClosure : Comparator<Scheduling> {

    override fun compare( scheduling: Scheduling, anotherScheduling: Scheduling ) =
            compareValues( scheduling.startDate, anotherScheduling.startDate )

}
