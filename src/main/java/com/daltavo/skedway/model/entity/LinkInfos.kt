/*
 * Holds a URL together with two integer bounds, start and end.
 */
package com.daltavo.skedway.model.entity

data class LinkInfos(
    val url: String,
    val start: Int,
    val end: Int
)
