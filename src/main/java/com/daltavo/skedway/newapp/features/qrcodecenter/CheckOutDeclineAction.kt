/*
 * Decline handler that reports a check-out confirmation of false for its fixed scheduling id.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal class CheckOutDeclineAction(
    private val onCheckOutConfirm: (Boolean, Int) -> Unit,
    private val schedulingId: Int
) : Function0<Unit> {

    override fun invoke() = this.onCheckOutConfirm(false, schedulingId)
}
