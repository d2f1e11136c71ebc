/*
 * A confirmation callback that calls the checkout handler with true and the scheduling id captured
 * at construction.
 */
package com.daltavo.skedway.newapp.features.checkincenter

private class CheckOutConfirmedAction(
    private val onCheckOutConfirm: (Boolean, Int) -> Unit,
    private val schedulingId: Int,
) : () -> Unit {
    override fun invoke() {
        onCheckOutConfirm(true, schedulingId)
    }
}
