package com.daltavo.skedway.model.entity

data class TypeAndFloor(
        val typeId: Long = 0,

        val floorId: Long = 0
)
