/*
 * Carries a scheduling id, a space email and optional coordinates for a check-in.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

data class CheckInRequest(val schedulingId: Int, val spaceEmail: String, val lat: Long?, val lng: Long?)
