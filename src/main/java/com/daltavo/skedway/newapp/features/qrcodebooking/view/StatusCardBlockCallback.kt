/*
 * A private no-op function object that accepts a TimeBlock and ignores it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock

private object StatusCardBlockCallback : (TimeBlock) -> Unit {
    override fun invoke(p1: TimeBlock): Unit = Unit
}
