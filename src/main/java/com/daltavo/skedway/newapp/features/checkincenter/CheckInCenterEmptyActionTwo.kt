/*
 * A private singleton zero-argument callback whose invocation has no effect.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private object CheckInCenterEmptyActionTwo : () -> Unit {
    override fun invoke() = Unit
}
