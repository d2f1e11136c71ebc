package com.daltavo.skedway.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "building")
data class Building(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String = ""
) : Parcelable {

    /**
     * Declared outside the constructor, so data-class equals, hashCode and toString ignore it, and
     * only code inside the class can assign it.
     */
    var floors: List<Floor>? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    /**
     * floors is not written, so a copy rebuilt from a parcel has floors null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)

        // TODO Maybe write floors list
    }

    companion object CREATOR : Parcelable.Creator<Building> {
        override fun createFromParcel(parcel: Parcel): Building {
            return Building(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Building?> {
            return arrayOfNulls(size)
        }
    }
}
