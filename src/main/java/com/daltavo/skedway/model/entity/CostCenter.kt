/*
 * Stores a cost center with a code, a name and a creation time, both as a Room table row and as a
 * Parcelable. The Parcel constructor reads the fields in the order that writeToParcel writes them.
 * Equality and hashing use only id, and toString returns the code, or the default object text when
 * the code is null.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo
import androidx.room.Index

import android.os.Parcel
import android.os.Parcelable

/**
 * Room maps this class to the cost_center table and indexes created_date, the column name given to
 * createdDate below.
 */
@Entity(tableName = "cost_center", indices = [Index("created_date")])
class CostCenter() : Parcelable {

    @PrimaryKey var id = 0
    var code: String? = null
    var name: String? = null
    /**
     * Held as a long that defaults to 0 when unset, in the created_date column that carries the
     * index.
     */
    @ColumnInfo(name = "created_date") var createdDate = 0L

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        code = parcel.readString()
        name = parcel.readString()
        createdDate = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeLong(createdDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CostCenter

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return code ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<CostCenter> {
        override fun createFromParcel(parcel: Parcel): CostCenter {
            return CostCenter(parcel)
        }

        override fun newArray(size: Int): Array<CostCenter?> {
            return arrayOfNulls(size)
        }
    }

}
