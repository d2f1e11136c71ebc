/*
 * Models one meeting attendee, which may be a person, space, group or resource, and carries it
 * between Android components as a Parcel and out to JSON. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. CREATOR is the hook the framework calls to rebuild
 * instances from a Parcel. Equality, hashing and toString all depend on email alone, while
 * writeJSON emits only a subset of the fields.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.util.JsonWriter
import java.io.IOException
import java.util.Date
import java.util.Objects

class SchedulingAttendee : Parcelable {
    var id: Int? = null
    var checkedInDate: Date? = null
    var userId: Int? = null
    var spaceId: Int? = null
    var groupId: Int? = null
    var name: String? = null
    var email: String? = null
    var userPictureUrl: String? = null
    var host: Boolean = false
    var response: Int? = null
    var checkedIn: Boolean = false
    var resource: Boolean = false
    internal var spaceCapacity: Int? = null
    var beaconUuid: String? = null
    var beaconMajor: Int? = null
    var beaconMinor: Int? = null
    var mapUrl: String? = null

    constructor()

    /**
     * Each read must match writeToParcel position for position, so a field added or moved in one
     * place must change in the other, or every later value shifts. Nullable Ints go through
     * readValue so that null survives the round trip. Booleans take one byte each, and any nonzero
     * byte reads as true.
     */
    constructor(parcel: Parcel) {
        id = parcel.readValue(kotlin.Int::class.java.classLoader) as? Int
        // The date travels as epoch milliseconds in a nullable Long, so a null date stays null and
        // 1000L becomes Date(1000).
        checkedInDate = (parcel.readValue(Long::class.java.classLoader) as? Long)?.let { Date(it) }
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        spaceId = parcel.readValue(Int::class.java.classLoader) as? Int
        groupId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        email = parcel.readString()
        userPictureUrl = parcel.readString()
        host = parcel.readByte().toInt() != 0
        response = parcel.readValue(Int::class.java.classLoader) as? Int
        checkedIn = parcel.readByte().toInt() != 0
        resource = parcel.readByte().toInt() != 0
        spaceCapacity = parcel.readValue(kotlin.Int::class.java.classLoader) as? Int
        beaconUuid = parcel.readString()
        beaconMajor = parcel.readValue(kotlin.Int::class.java.classLoader) as? Int
        beaconMinor = parcel.readValue(kotlin.Int::class.java.classLoader) as? Int
        mapUrl = parcel.readString()
    }

    /**
     * Two attendees with the same email are equal even when every other field differs, and two
     * with null email are also equal. Instances of different runtime classes are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as SchedulingAttendee
        return email == that.email
    }

    /**
     * Hashes the same single field that equals compares, so hash-based collections keep one entry
     * per email.
     */
    override fun hashCode(): Int {
        return Objects.hash(email)
    }

    override fun toString(): String {
        // With a null email this falls back to Object's default class-and-hash string.
        return if (email != null) email!! else super.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        // Writes getTime() or null, matching the nullable Long that the constructor reads.
        dest.writeValue(checkedInDate?.time)
        dest.writeValue(userId)
        dest.writeValue(spaceId)
        dest.writeValue(groupId)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(userPictureUrl)
        dest.writeByte((if (host) 1 else 0).toByte())
        dest.writeValue(response)
        dest.writeByte((if (checkedIn) 1 else 0).toByte())
        dest.writeByte((if (resource) 1 else 0).toByte())
        dest.writeValue(spaceCapacity)
        dest.writeString(beaconUuid)
        dest.writeValue(beaconMajor)
        dest.writeValue(beaconMinor)
        dest.writeString(mapUrl)
    }

    @Throws(IOException::class)
    internal fun writeJSON(jsonWriter: JsonWriter) {
        // email, host and isResource are written on every call, and email is written even when it
        // is null.
        jsonWriter.beginObject().name("email").value(email)
                .name("host").value(host)
                .name("isResource").value(resource)
        // The optional fields are left out entirely when null. id, checkedInDate, response,
        // spaceCapacity and the beacon fields never reach the JSON.
        if (userId != null) {
            jsonWriter.name("userId").value(userId!!)
        }
        if (spaceId != null) {
            jsonWriter.name("spaceId").value(spaceId!!)
        }
        if (groupId != null) {
            jsonWriter.name("groupId").value(groupId!!)
        }
        if (name != null) {
            jsonWriter.name("name").value(name)
        }
        if (mapUrl != null) {
            jsonWriter.name("mapUrl").value(mapUrl)
        }
        jsonWriter.endObject()
    }

    companion object {
        const val RESPONSE_ACCEPTED = 2
        const val RESPONSE_DECLINED = 3
        const val RESPONSE_TENTATIVE = 4
        const val RESPONSE_NONE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SchedulingAttendee> = object : Parcelable.Creator<SchedulingAttendee>
        {
            override fun createFromParcel(parcel: Parcel): SchedulingAttendee {
                return SchedulingAttendee(parcel)
            }

            override fun newArray(size: Int): Array<SchedulingAttendee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
