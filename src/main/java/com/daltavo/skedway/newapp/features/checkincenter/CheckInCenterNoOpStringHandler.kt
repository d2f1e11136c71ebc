/*
 * A private singleton callback that accepts a String and discards it.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private object CheckInCenterNoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
