/*
 * Describes a floor kept in the Room table "floor" and passed through Parcels; the parcel
 * constructor must read id, name, level and 3D-map flag in the order writeToParcel writes them.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "floor")
data class Floor(
		@PrimaryKey(autoGenerate = true) val id: Long = 0,
		var name: String = "",
		val floorLevel: Double = 0.0,
		val has3dMap: Boolean = false
) : Parcelable {

	constructor(parcel: Parcel) : this(
			parcel.readLong(),
			parcel.readString()!!,
			parcel.readDouble(),
			parcel.readInt() != 0) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(name)
		parcel.writeDouble(floorLevel)
		// Parcel has no boolean slot here: true becomes 1, and any nonzero int reads back as true.
		parcel.writeInt(if (has3dMap) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Floor> {
			override fun createFromParcel(parcel: Parcel): Floor {
				return Floor(parcel)
			}

			override fun newArray(size: Int): Array<Floor?> {
				return arrayOfNulls(size)
			}
		}
	}
}
