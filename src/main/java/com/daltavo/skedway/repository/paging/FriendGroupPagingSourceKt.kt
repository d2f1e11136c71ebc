/*
 * Holds the mutable page counter that the friend group source advances.
 */
@file:JvmName("FriendGroupPagingSourceKt")

package com.daltavo.skedway.repository.paging

var currentPage = 1
