/*
 * Holds a form URL with an optional action id and name, as a Parcelable.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomForm (
    val actionId: Int? = null,
    val actionName: String? = null,
    val url: String
) : Parcelable
