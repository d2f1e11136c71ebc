/*
 * Wraps the single scheduling id that a check-out names.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

data class CheckOutRequest(val schedulingId: Int)
