/*
 * Describes a bookable space and carries it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Adding, removing or
 * reordering a field therefore means changing both in step, including the nested CompanySite,
 * Scheduling and SpaceAmenity payloads they hand off to. Identity is the numeric id alone, so two
 * copies with different details compare equal and hash alike. Helpers turn the space into a
 * resource attendee, format its site's address on two lines, and map a level code to a localized
 * booking-policy text.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.R

class Space : Parcelable {

    /**
     * Sole key for equals and hashCode, and copied as spaceId by asAttendee.
     */
    var id: Int = 0

    var companySiteId: Int = 0

    var companySiteName: String? = null

    var typeId: Int? = null

    var typeName: String? = null

    var name: String? = null

    var email: String? = null

    // Level ID. Its values are:
    // 1 – User
    // 2 – Manager
    // 3 – Director
    // 4 – President
    // 99 - Nobody (Not schedulable)
    var level: Int = 0

    /**
     * Null when unknown; it is written with writeValue so null survives the parcel round trip, and
     * asAttendee passes it on as spaceCapacity.
     */
    var capacity: Int? = null

    var floorName: String? = null

    var pictureUrl: String? = null

    var favorite: Boolean = false

    var baseType: Int? = null

    var phone: String? = null

    var description: String? = null

    var area: Double? = null

    var areaUom: Int? = null

    var objectName: String? = null

    var issuesCount: Int = 0

    /**
     * Source of every part of getAddress; when it is null, getAddress returns null.
     */
    var companySite: CompanySite? = null

    var schedulings: List<Scheduling>? = null

    var amenities: List<SpaceAmenity>? = null

    var schedulingAvailabilityStart: String? = null

    var schedulingAvailabilityEnd: String? = null

    var schedulingAvailable: Boolean = false

    var checkInAdvance: Int = 0

    var issueReport: Boolean = false

    var integrated: Boolean = false

    var checkInGeolocation: Boolean? = null

    var hasCheckInForm: Boolean = false

    constructor(): super()

    /**
     * Must mirror writeToParcel field for field, because each read consumes the next slot and one
     * mismatch shifts every later field. Nullable numbers come back through readValue and as?,
     * which gives null where null was written. Booleans are bytes, and any nonzero byte means
     * true.
     */
    constructor(parcel: Parcel): this() {
        id = parcel.readInt()
        companySiteId = parcel.readInt()
        companySiteName = parcel.readString()
        typeId = parcel.readValue(Int::class.java.classLoader) as? Int
        typeName = parcel.readString()
        name = parcel.readString()
        email = parcel.readString()
        level = parcel.readInt()
        capacity = parcel.readValue(Int::class.java.classLoader) as? Int
        floorName = parcel.readString()
        pictureUrl = parcel.readString()
        favorite = parcel.readByte() != 0.toByte()
        baseType = parcel.readValue(Int::class.java.classLoader) as? Int
        phone = parcel.readString()
        description = parcel.readString()
        area = parcel.readValue(Double::class.java.classLoader) as? Double
        areaUom = parcel.readValue(Int::class.java.classLoader) as? Int
        objectName = parcel.readString()
        issuesCount = parcel.readInt()
        companySite = parcel.readParcelable(CompanySite::class.java.classLoader)
        // Passes the companion creators of Scheduling and SpaceAmenity; a list written as null
        // comes back as null rather than empty.
        schedulings = parcel.createTypedArrayList(Scheduling)
        amenities = parcel.createTypedArrayList(SpaceAmenity)
        schedulingAvailabilityStart = parcel.readString()
        schedulingAvailabilityEnd = parcel.readString()
        schedulingAvailable = parcel.readByte() != 0.toByte()
        checkInAdvance = parcel.readInt()
        issueReport = parcel.readByte() != 0.toByte()
        integrated = parcel.readByte() != 0.toByte()
        checkInGeolocation = parcel.readByte() != 0.toByte()
        hasCheckInForm = parcel.readByte() != 0.toByte()
    }

    /**
     * Builds a SchedulingAttendee marked as a resource from this space's id, name, email and
     * capacity. Inside run, this is the attendee, so this@Space is needed to read the space's own
     * fields, and the return leaves asAttendee with the filled attendee.
     */
    fun asAttendee(): SchedulingAttendee {
        SchedulingAttendee().run {
            spaceId = this@Space.id
            name = this@Space.name
            email = this@Space.email
            resource = true
            spaceCapacity = this@Space.capacity
            return this
        }
    }

    /**
     * Puts street, number and complement on one line joined by commas, and city and state joined
     * by a dash on the next. For example, street A, number 10, city C and state S give A, 10 and
     * then C - S on a new line. Number and complement appear only after a street, and the line
     * break only when something precedes the city. The result is null when the site is null or all
     * of its parts are null.
     */
    fun getAddress(): String? {
        @Suppress("DEPRECATION")
        return companySite?.run {
            StringBuilder().run {
                if (address != null) {
                    append(address)
                    if (addressNumber != null) {
                        append(", ")
                        append(addressNumber)
                    }
                    if (addressComplement != null) {
                        append(", ")
                        append(addressComplement)
                    }
                }
                if (city != null) {
                    if (length > 0) {
                        append("\n")
                    }
                    append(city)
                    if (state != null) {
                        append(" - ")
                        append(state)
                    }
                }
                if (length <= 0) null else toString()
            }
        }
    }

    /**
     * Ignores every field but id, matching hashCode, so sets and maps keep one entry per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as Space).id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * This write order is the format the Parcel constructor reads back, so keep both in the same
     * order. writeValue tags each nullable number with its type, so null stays distinct from zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(companySiteId)
        parcel.writeString(companySiteName)
        parcel.writeValue(typeId)
        parcel.writeString(typeName)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeInt(level)
        parcel.writeValue(capacity)
        parcel.writeString(floorName)
        parcel.writeString(pictureUrl)
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeValue(baseType)
        parcel.writeString(phone)
        parcel.writeString(description)
        parcel.writeValue(area)
        parcel.writeValue(areaUom)
        parcel.writeString(objectName)
        parcel.writeInt(issuesCount)
        parcel.writeParcelable(companySite, flags)
        parcel.writeTypedList(schedulings)
        parcel.writeTypedList(amenities)
        parcel.writeString(schedulingAvailabilityStart)
        parcel.writeString(schedulingAvailabilityEnd)
        parcel.writeByte(if (schedulingAvailable) 1 else 0)
        parcel.writeInt(checkInAdvance)
        parcel.writeByte(if (issueReport) 1 else 0)
        parcel.writeByte(if (integrated) 1 else 0)
        parcel.writeByte(if (checkInGeolocation == true) 1 else 0)
        parcel.writeByte(if (hasCheckInForm) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        /**
         * Public so callers can check whether a space can be booked at all; the other level codes
         * are private to getBookingPolicy.
         */
        const val LEVEL_NOT_SCHEDULABLE = 99

        private const val LEVEL_USER = 1
        private const val LEVEL_MANAGER = 2
        private const val LEVEL_DIRECTOR = 3
        private const val LEVEL_PRESIDENT = 4

        /**
         * JvmField exposes CREATOR as a static field, the form Android's Parcelable machinery
         * looks up by name when rebuilding a Space.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Space> {

            override fun createFromParcel(parcel: Parcel): Space {
                return Space(parcel)
            }

            override fun newArray(size: Int): Array<Space?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Picks the policy text for a level code. Any code without its own branch, including 0 and
         * 1, gets the user text, so level 7 reads the same as level 1.
         */
        fun getBookingPolicy(context: Context, spaceLevel: Int): String {
            return when (spaceLevel) {
                LEVEL_PRESIDENT -> context.getString(R.string.level_president_can)
                LEVEL_DIRECTOR -> context.getString(R.string.level_director_can)
                LEVEL_MANAGER -> context.getString(R.string.level_manager_can)
                LEVEL_NOT_SCHEDULABLE -> context.getString(R.string.level_not_schedulable)
                else -> context.getString(R.string.level_user_can)
            }
        }
    }
}
