/*
 * Predicate that is true for any bottom sheet value other than Hidden.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.material3.SheetValue

private object AddAttendeeSheetStateLambda : Function1<SheetValue, Boolean> {
    override fun invoke(sheetValue: SheetValue): Boolean = sheetValue != SheetValue.Hidden
}
