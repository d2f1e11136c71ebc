/*
 * Parcelable id-and-name pair that Gson maps from JSON and that is annotated as a Room entity for
 * the type-amenity table. Both fields are nullable with null defaults, so it can be built without
 * arguments.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import androidx.room.Entity
import com.daltavo.skedway.model.database.typeAmenityTableName
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = typeAmenityTableName)
data class Amenities(

        @field:SerializedName("id")
        var id: Int? = null,
        @field:SerializedName("name")

        var name: String? = null

) : Parcelable
