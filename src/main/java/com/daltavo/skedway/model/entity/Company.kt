/*
 * Parcelable bundle of one company's settings: identity, language, logo, check-in method and
 * several feature flags. The parcel constructor reads fields in the same order writeToParcel
 * writes them, so both must change together. Booleans are stored as single bytes, and equality
 * rests on id alone.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

class Company() : Parcelable {
    var id: Int = 0
    var name: String? = null
    var lang: String? = null
    var checkInMethod: Int = 0
    var logoUrl: String? = null
    /**
     * These defaults apply when no parcel is read: appAdditionalElement is 1, allowRequestNotes is
     * true and the other flags are false.
     */
    var appAdditionalElement: Int = 1
    var appWizard: Boolean = false
    var allowRequestNotes: Boolean = true
    var bookingRoomFilterAllFloors: Boolean = false
    var appSmartBooking: Boolean = false
    var secret: String? = null
    var additionalSecret: String? = null
    var showGoalsSummary: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        lang = parcel.readString()
        checkInMethod = parcel.readInt()
        logoUrl = parcel.readString()
        appAdditionalElement = parcel.readInt()
        // Any nonzero byte reads as true; writeToParcel only emits 1 or 0.
        appWizard = parcel.readByte() != 0.toByte()
        allowRequestNotes = parcel.readByte() != 0.toByte()
        bookingRoomFilterAllFloors = parcel.readByte() != 0.toByte()
        appSmartBooking = parcel.readByte() != 0.toByte()
        secret = parcel.readString()
        additionalSecret = parcel.readString()
        showGoalsSummary = parcel.readByte() != 0.toByte()
    }

    /**
     * Compared by id only, matching hashCode, so two companies with id 3 but different names are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val company = other as Company?

        return id == company!!.id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * Falls back to the default Object text when name is null.
     */
    override fun toString(): String {
        return name ?: super.toString()
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(lang)
        parcel.writeInt(checkInMethod)
        parcel.writeString(logoUrl)
        parcel.writeInt(appAdditionalElement)
        parcel.writeByte(if (appWizard) 1 else 0)
        parcel.writeByte(if (allowRequestNotes) 1 else 0)
        parcel.writeByte(if (bookingRoomFilterAllFloors) 1 else 0)
        parcel.writeByte(if (appSmartBooking) 1 else 0)
        parcel.writeString(secret)
        parcel.writeString(additionalSecret)
        parcel.writeByte(if (showGoalsSummary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val CHECK_IN_METHOD_QR_CODE = 1
        const val CHECK_IN_METHOD_BOARDING_PASS = 2
        /**
         * Equals 1024, a single set bit, unlike the plain values 1 and 2 above.
         */
        const val CHECK_IN_PREFER_QR_CODE = 0x400 // 1024

        @JvmField
        val CREATOR: Parcelable.Creator<Company> = object : Parcelable.Creator<Company> {
            override fun createFromParcel(parcel: Parcel): Company {
                return Company(parcel)
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }
    }
}
