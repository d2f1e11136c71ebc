/*
 * Computes item-offset keys for an Int-keyed PagingSource. A null or negative key counts as 0.
 */
package com.daltavo.skedway.app.extension

import androidx.paging.PagingSource

fun PagingSource.LoadParams<Int>.prevKey(): Int? {
    // A key of 0 yields null, meaning no previous page. Key 20 with loadSize 10 gives 10, and key
    // 5 gives 0 after clamping.
    return (key ?: 0).coerceAtLeast(0).let { currentPage ->
        if (currentPage > 0) currentPage else null
    }?.let { currentPage ->
        (currentPage - loadSize).coerceAtLeast(0)
    }
}

fun PagingSource.LoadParams<Int>.nextKey(total: Int): Int? {
    val currentPage = (key ?: 0).coerceAtLeast(0)

    // Key 40 with loadSize 20 and total 50 gives 60, which is past 50, so the result is null. Key
    // 0 gives 20.
    return (currentPage + loadSize).let { nextPage ->
        if (nextPage > total) null else nextPage
    }
}
