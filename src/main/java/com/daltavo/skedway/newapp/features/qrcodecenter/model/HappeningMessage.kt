/*
 * Pairs a message and an integer icon with a list of integers.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

data class HappeningMessage(
    val items: List<Int>,
    val icon: Int,
    val message: String
)
