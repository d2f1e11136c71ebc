/*
 * Pairs a status code with a message as one immutable value.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

data class CheckOutResponse(val statusCode: Int, val message: String)
