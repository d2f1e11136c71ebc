/*
 * Parcelable paging metadata with totals and the current page; every count defaults to zero.
 */
package com.daltavo.skedway.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Meta(
    val totalItems: Long = 0,
    val itemCount: Long = 0,
    val itemsPerPage: Long = 0,
    val totalPages: Long = 0,
    val currentPage: Long = 0
) : Parcelable
