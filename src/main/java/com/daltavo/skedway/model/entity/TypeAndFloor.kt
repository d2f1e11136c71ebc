/*
 * Room row linking a type to a floor; typeId and floorId together form the key.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity

@Entity(tableName = "type_and_floor", primaryKeys = ["typeId", "floorId"])
data class TypeAndFloor(
        val typeId: Long = 0,

        val floorId: Long = 0
)
