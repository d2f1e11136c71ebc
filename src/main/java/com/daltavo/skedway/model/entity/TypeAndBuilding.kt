package com.daltavo.skedway.model.entity

data class TypeAndBuilding(
    val typeId: Long = 0,
    val buildingId: Long = 0
    )
