/*
 * A private singleton callback that accepts a Boolean and an Int and ignores both.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private object CheckInCenterNoOpBoolIntHandler : (Boolean, Int) -> Unit {
    override fun invoke(booleanValue: Boolean, intValue: Int) = Unit
}
