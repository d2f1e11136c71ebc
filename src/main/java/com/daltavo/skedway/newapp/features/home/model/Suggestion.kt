/*
 * Holds one suggestion's date, text and base type, each possibly null.
 */
package com.daltavo.skedway.newapp.features.home.model

import com.daltavo.skedway.model.entity.BaseType

data class Suggestion(
    val date: String?,
    val text: String?,
    val baseType: BaseType?
)
