/*
 * Holds one plan product entry with an id, an optional product id and a removed flag, and passes
 * it between Android components through a Parcel. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them, so a new field must go at the same position in both.
 * Equality and hashing use only id, so two entries with the same id count as one in sets and maps,
 * whatever their other values.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

class CompanyPlanProduct() : Parcelable {

    var id = 0
    var productId: Int? = null
    var removed = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // writeValue stores a type tag before the value, so a null productId comes back as null,
        // and the safe cast also yields null if the slot holds something other than an Int.
        productId = parcel.readValue(Int::class.java.classLoader) as? Int
        // removed travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        removed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(productId)
        parcel.writeByte(if (removed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompanyPlanProduct

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {

        const val ID_GSUITE = 6

        const val ID_OFFICE_365 = 5

        const val ID_REQUEST_AMENITY = 4

        const val ID_ISSUE_REPORT = 3

        const val ID_3DEEWAY = 10

        const val ID_COST_CENTER = 11

        const val ID_SURVEY = 30

        const val ID_PARKING = 29

        const val ID_NEARBY_BOOKING = 35

        const val ID_AMENITY = 16

        const val ID_PRINTER = 38

        const val ID_FACIAL_RECOGNITION = 43

        const val ID_GROUP_OF_FRIENDS = 42

        const val ID_FLEET = 44

        @JvmField
        val CREATOR: Parcelable.Creator<CompanyPlanProduct> = object : Parcelable.Creator<CompanyPlanProduct> {
            override fun createFromParcel(parcel: Parcel): CompanyPlanProduct {
                return CompanyPlanProduct(parcel)
            }

            override fun newArray(size: Int): Array<CompanyPlanProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

}
