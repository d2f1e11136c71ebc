/*
 * Room row linking a type to a site, keyed by the pair.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity

@Entity(tableName = "type_and_site", primaryKeys = ["typeId", "siteId"])
data class TypeAndSite(
    val typeId: Long = 0,

    val siteId: Long = 0
)
