package com.daltavo.skedway.model.entity

data class BuildingAndFloor(
    val buildingId: Long = 0,
    val floorId: Long = 0
)
