/*
 * Room row linking a type to a building; the two-column key keeps each pair unique.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity

@Entity(tableName = "type_and_building", primaryKeys = ["typeId", "buildingId"])
data class TypeAndBuilding(
    val typeId: Long = 0,
    val buildingId: Long = 0
    )
