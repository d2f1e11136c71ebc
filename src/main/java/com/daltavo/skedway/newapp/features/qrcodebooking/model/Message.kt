/*
 * A title and a description that StatusCard joins with a newline into one text.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class Message(
    val title: String?,
    val description: String?
)
