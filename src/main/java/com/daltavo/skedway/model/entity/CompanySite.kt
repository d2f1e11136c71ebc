/*
 * Describes a company site (name, language, address parts, time zone, opening and closing times,
 * workday text and UTC opening and closing strings) and passes it between Android components as a
 * Parcel. The Parcel constructor must read the fields in exactly the order that writeToParcel
 * writes them. The time zone and times are written as raw values and rebuilt through
 * ParcelableUtils. Equality and hashing use only id, and toString gives the name for display,
 * falling back to the default object text when the name is null.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.utils.ParcelableUtils
import java.sql.Time
import java.util.TimeZone

class CompanySite() : Parcelable {

    var id = 0
    var name: String? = null
    var lang: String? = null
    var address: String? = null
    var addressNumber: String? = null
    var addressComplement: String? = null
    var neighborhood: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var timezone: TimeZone? = null
    var openingTime: Time? = null
    var closingTime: Time? = null
    var workday: String? = null

    var openingDateTimeUTC: String? = null
    var closingDateTimeUTC: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        lang = parcel.readString()
        address = parcel.readString()
        addressNumber = parcel.readString()
        addressComplement = parcel.readString()
        neighborhood = parcel.readString()
        city = parcel.readString()
        state = parcel.readString()
        country = parcel.readString()
        // The time zone was written as its id string, or null when unset, and ParcelableUtils
        // turns that slot back into a TimeZone.
        timezone = ParcelableUtils.readTimeZone(parcel)
        // Each Time was written with writeValue as its millisecond count, or as null when absent,
        // and ParcelableUtils.readTime reads that slot back in the same order as it was written.
        openingTime = ParcelableUtils.readTime(parcel)
        closingTime = ParcelableUtils.readTime(parcel)
        workday = parcel.readString()

        openingDateTimeUTC = parcel.readString()
        closingDateTimeUTC = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(lang)
        parcel.writeString(address)
        parcel.writeString(addressNumber)
        parcel.writeString(addressComplement)
        parcel.writeString(neighborhood)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(timezone?.id)
        parcel.writeValue(openingTime?.time)
        parcel.writeValue(closingTime?.time)
        parcel.writeString(workday)

        parcel.writeString(openingDateTimeUTC)
        parcel.writeString(closingDateTimeUTC)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompanySite

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return name ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<CompanySite> {
        override fun createFromParcel(parcel: Parcel): CompanySite {
            return CompanySite(parcel)
        }

        override fun newArray(size: Int): Array<CompanySite?> {
            return arrayOfNulls(size)
        }
    }

}
