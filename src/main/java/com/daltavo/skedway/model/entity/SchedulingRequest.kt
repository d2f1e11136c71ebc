/*
 * Holds a scheduling request's id, user, status, notes and amenities. It is rebuilt from a Parcel,
 * written into a JSON "request" object, and turned into a phrase of amenity names. Two requests
 * count as the same when their ids match.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.JsonWriter
import java.io.IOException

class SchedulingRequest() : Parcelable {
    var id: Int? = null
    var userId: Int? = null
    var status = STATUS_NEW
    var notes: String? = null
    var amenities: ArrayList<Amenity>? = null

    /**
     * Fields are read in the exact order writeToParcel writes them, so both methods must change
     * together.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readInt()
        notes = parcel.readString()
        amenities = parcel.createTypedArrayList(Amenity.CREATOR)
    }

    /**
     * A null id hashes to 0, which matches equals treating two null-id requests as equal.
     */
    override fun hashCode(): Int {
        return id ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val request = other as SchedulingRequest
        return id == request.id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(userId)
        parcel.writeInt(status)
        parcel.writeString(notes)
        parcel.writeTypedList(amenities)
    }

    /**
     * Names "A" and "B" give " A, B", with a leading space. A null or empty list gives null.
     */
    fun getPhrase(context: Context): String? {
        if (amenities == null || amenities!!.isEmpty()) return null
        val sb = StringBuilder()
        for (a in amenities!!) {
            if (sb.isNotEmpty()) sb.append(", ")
            sb.append(a.name)
        }
        sb.insert(0, " ")
        return sb.toString()
    }

    /**
     * Status and notes are always written, while the amenities array holds only ids and is left
     * out when the list is null. Any amenity with a null id throws at the !! call.
     */
    @Throws(IOException::class)
    internal fun writeJSON(jsonWriter: JsonWriter) {
        jsonWriter.name("request")
            .beginObject()
            .name("status")
            .value(status.toLong())
            .name("notes")
            .value(notes)
        if (amenities != null) {
            jsonWriter.name("amenities")
                .beginArray()
            for (d in amenities!!) jsonWriter.value(d.id!!.toLong())
            jsonWriter.endArray()
        }
        jsonWriter.endObject()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val STATUS_NEW = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SchedulingRequest> =
            object : Parcelable.Creator<SchedulingRequest> {
                override fun createFromParcel(parcel: Parcel): SchedulingRequest {
                    return SchedulingRequest(parcel)
                }

                override fun newArray(size: Int): Array<SchedulingRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
