package com.daltavo.skedway.model.entity

data class TypeAndSite(
    val typeId: Long = 0,

    val siteId: Long = 0
)
