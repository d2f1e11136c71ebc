/*
 * Groups a list of integer items with an integer icon and message text.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

data class HappeningMessage(
    val items: List<Int>,
    val icon: Int,
    val message: String
)
