/*
 * Describes a calendar with mutable nullable fields that can travel as a Parcel or be serialized.
 * Identity rests on id alone, so equals and hashCode agree. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class LocalCalendar() : Parcelable, Serializable {

    var id: Int? = null
    var accountName: String? = null
    var name: String? = null
    var displayName: String? = null

    var color: Int? = null
    var isPrimary = false


    /**
     * Two calendars are equal when they have the same runtime class and equal ids, so two
     * calendars with null ids also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LocalCalendar
        return id == that.id
    }


    override fun hashCode(): Int {
        // Gives 0 for a null id, which matches equals treating null ids as equal.
        var hash = 0;
        id?.let { hash = it.hashCode() }
        return hash
    }


    override fun toString(): String {
        // Uses the default Object form when displayName is null.
        displayName?.let { return it }
        return super.toString()
    }


    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, which records the value's type, so a null id or color
        // survives the round trip. A value that is not an Int becomes null through the safe cast.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        accountName = parcel.readString()
        name = parcel.readString()
        displayName = parcel.readString()
        color = parcel.readValue(Int::class.java.classLoader) as? Int
        isPrimary = parcel.readByte() == 1.toByte()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(accountName)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeValue(color)
        dest.writeByte(if (isPrimary) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<LocalCalendar>{

        override fun createFromParcel(parcel: Parcel): LocalCalendar {
            return LocalCalendar(parcel)
        }

        override fun newArray(size: Int): Array<LocalCalendar?> {
            return arrayOfNulls(size)
        }
    }
}
