/*
 * A private singleton no-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private object CheckInCenterEmptyActionOne : () -> Unit {
    override fun invoke() = Unit
}
