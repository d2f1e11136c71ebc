/*
 * Wraps a created Group with the response status code and status text.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.daltavo.skedway.model.Group
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateGroupResponse (
    val data: Group,
    val statusCode: Long,
    val status: String
) : Parcelable
