/*
 * A private singleton callback that accepts an Int and discards it.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private object CheckInCenterNoOpIntHandler : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
