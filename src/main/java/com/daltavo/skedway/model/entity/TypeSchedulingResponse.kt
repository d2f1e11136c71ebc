/*
 * Holds one flag, false by default, telling whether scheduling exists.
 */
package com.daltavo.skedway.model.entity

data class TypeSchedulingResponse(
    var hasScheduling: Boolean = false
)
