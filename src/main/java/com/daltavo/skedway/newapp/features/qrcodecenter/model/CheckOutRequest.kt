/*
 * Wraps the single scheduling id that a check-out request carries.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

data class CheckOutRequest(
    val schedulingId: Int
)
