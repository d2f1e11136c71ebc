/*
 * Holds a status code, a message and a list of scheduling ids as one value.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

data class CheckInResponse(val statusCode: Int, val message: String, val schedulingIds: List<Int>)
