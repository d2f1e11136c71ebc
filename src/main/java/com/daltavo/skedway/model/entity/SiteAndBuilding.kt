package com.daltavo.skedway.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

// Declare a primary constructor marked with @Entity annotation with
// your table (Class) name. Then define the primary keys (you can define single
// or multiple primary keys) and the foreign keys (Parent table, Local match key,
// child key and on delete what should happen.
@Entity(tableName = "site_and_buildings_join_table",
    primaryKeys = ["site_id", "building_id"],

    // Define The foreign key of Site table includes,
    // the name of the foreign key in the parent table (site)
    // the name of the matching key in the site (parent)
    // OnDelete action
    foreignKeys = [ForeignKey(
        entity = Site::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("site_id"),
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        // Define The foreign key of Building table includes,
        // the name of the foreign key in the parent table (building)
        // the name of the matching key in the building (parent)
        // OnDelete action
        entity = Building::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("building_id"),
        onDelete = ForeignKey.CASCADE
    )],

    // Ideally you should define indices this way
    // yet setting @ColumnInfo(index = true) for each foreign
    // key column in the entity will do the same thing.
    indices = [Index(value = ["building_id"]), Index(value = ["site_id"])
    ]
)
data class SiteAndBuilding(
    @ColumnInfo(name = "site_id") val siteId: Long = 0L,

    @ColumnInfo(name = "building_id") val buildingId: Long = 0L
)
