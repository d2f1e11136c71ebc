/*
 * Room link row whose composite key stores each building and floor id pair once.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity

@Entity(tableName = "building_and_floor", primaryKeys = ["buildingId", "floorId"])
data class BuildingAndFloor(
    val buildingId: Long = 0,
    val floorId: Long = 0
)
