/*
 * Holds one scheduling record mapped from JSON through the Gson field names, with every date kept
 * as a string and turned into a Date only when asked, through toCalendar. The visibility checks
 * compare those dates with the current time to decide whether an item is still upcoming or is
 * happening now, and a custom form skips the date test. Parcelling is written by hand:
 * writeToParcel and CREATOR must handle the same fields in the same order. Nullable values go out
 * behind a 0/1 presence flag and lists behind their size, so a new field has to be added at the
 * same position on both sides.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.app.extension.toCalendar
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Properties without SerializedName, such as checkIn, customForm, iconSvg and the two colour
 * strings, map by their own property names.
 */
data class NewScheduling(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("baseType")
    var baseType: Int? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("userEmail")
    val userEmail: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("checkoutDate")
    val checkoutDate: String? = null,
    @SerializedName("userCheckInDate")
    val userCheckInDate: String? = null,
    @SerializedName("userCheckedInDate")
    val userCheckedInDate: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("isAllDay")
    val isAllDay: Boolean? = null,
    @SerializedName("showAs")
    val showAs: Int? = null,
    @SerializedName("privacy")
    val privacy: Boolean? = null,
    @SerializedName("attendees")
    val attendees: ArrayList<Attendees>? = null,
    @SerializedName("spaces")
    val spaces: List<Spaces>? = null,
    @SerializedName("rrule")
    val rrule: String? = null,
    @SerializedName("integrationEmail")
    val integrationEmail: String? = null,
    @SerializedName("integrationId")
    val integrationId: String? = null,
    @SerializedName("parking")
    val parking: Boolean? = null,
    @SerializedName("onlineMeetingUrl")
    val onlineMeetingUrl: String? = null,
    @SerializedName("where")
    val where: String? = null,
    @SerializedName("boardingPassQrCode")
    val boardingPassQrCode: String? = null,
    @SerializedName("request")
    val request: Request? = null,
    @SerializedName("availableParkingForBooking")
    var availableParkingForBooking: Boolean = false,
    var checkIn: Boolean = false,
    val customForm: CustomForm? = null,
    var iconSvg: String? = null,
    var primaryColorHex: String? = "#1E2B2D",
    var secondaryColorHex: String? = "#F2F2F2"
) : Parcelable {
    // Each getter returns null when the string is null or when toCalendar gives no calendar.
    fun getEndDateGMTLocal(): Date? = endDate?.toCalendar()?.time
    fun getStartDateGMTLocal(): Date? = startDate?.toCalendar()?.time
    fun getCheckoutDateGMTLocal(): Date? = checkoutDate?.toCalendar()?.time
    fun getUserCheckInDateGMTLocal(): Date? = userCheckInDate?.toCalendar()?.time
    fun getUserCheckedInDateGMTLocal(): Date? = userCheckedInDate?.toCalendar()?.time

    // Elvis binds tighter than &&, so a missing end or checkout date counts as false. Example: end
    // tomorrow and checkout tomorrow gives true, but end tomorrow with a null checkout gives
    // false.
    fun isShowItem(): Boolean {
        return this.getEndDateGMTLocal()?.after(Date()) ?: false
                && this.getCheckoutDateGMTLocal()?.after(Date()) ?: false
    }

    // Having a custom form is what makes an item a form, whatever its dates.
    fun isForm(): Boolean {
        return customForm != null
    }

    // Forms always count as happening; otherwise the check-in window must include now
    fun isShowNowHappeningItem(): Boolean {
        // Example: check-in at 09:00, checkout at 10:00 and now 09:30 gives true; at 10:30 the
        // checkout test fails. A non-form item with a null date never counts as happening.
        return (isForm() || this.getUserCheckInDateGMTLocal()?.before(Date()) == true)
                && (isForm() || this.getCheckoutDateGMTLocal()?.after(Date()) == true)
    }

    // Returns null when there are no attendees or none has the given userId.
    fun getAttendee(userId: Int) = this.attendees?.firstOrNull { it.userId == userId }

    // The first attendee is the host
    fun isHost(userId: Int) = this.attendees?.firstOrNull()?.userId == userId

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is written as flag 0 alone, or as flag 1 followed by the value. CREATOR
    // depends on this exact sequence.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // id is a var, so it cannot be smart cast and needs the !! even inside the null
                // check.
                writeInt(id!!)
            }
            if (userId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // userId is a val, so the null check smart casts it and no !! is needed.
                writeInt(userId)
            }
            if (baseType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(baseType!!)
            }
            writeString(userName)
            writeString(userEmail)
            writeString(location)
            writeString(subject)
            writeString(startDate)
            writeString(endDate)
            writeString(checkoutDate)
            writeString(userCheckInDate)
            writeString(userCheckedInDate)
            writeString(timezone)
            if (isAllDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present false is written as 1 then 0, and a missing value as a single 0.
                writeInt(if (isAllDay!!) 1 else 0)
            }
            if (showAs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(showAs!!)
            }
            if (privacy == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (privacy == true) 1 else 0)
            }
            if (attendees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the elements so the reader knows how many Attendees records
                // follow.
                writeInt(attendees.size)
                attendees.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (spaces == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Spaces are written with the same flag, size and elements layout as attendees.
                writeInt(spaces.size)
                spaces.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(rrule)
            writeString(integrationEmail)
            writeString(integrationId)
            if (parking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (parking == true) 1 else 0)
            }
            writeString(onlineMeetingUrl)
            writeString(where)
            writeString(boardingPassQrCode)
            if (request == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Request writes its own fields inline, and Request.CREATOR must read them back at
                // this same point.
                request.writeToParcel(this, flags)
            }
            // Non-null booleans carry no presence flag and take exactly one int each.
            writeInt(if (availableParkingForBooking) 1 else 0)
            writeInt(if (checkIn) 1 else 0)
            if (customForm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                customForm.writeToParcel(this, flags)
            }
            // Strings need no flag, since writeString and readString handle null themselves.
            writeString(iconSvg)
            writeString(primaryColorHex)
            writeString(secondaryColorHex)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewScheduling> {
            // Each presence flag is read first, and the value is read only when the flag is not 0.
            // Kotlin evaluates named arguments in the order they are written, so this order must
            // match writeToParcel exactly. customForm is rebuilt through the kotlinx
            // parcelableCreator, so its layout must agree with what CustomForm.writeToParcel
            // writes.
            override fun createFromParcel(parcel: Parcel): NewScheduling {
                return NewScheduling(
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    userId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    baseType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    userName = parcel.readString(),
                    userEmail = parcel.readString(),
                    location = parcel.readString(),
                    subject = parcel.readString(),
                    startDate = parcel.readString(),
                    endDate = parcel.readString(),
                    checkoutDate = parcel.readString(),
                    userCheckInDate = parcel.readString(),
                    userCheckedInDate = parcel.readString(),
                    timezone = parcel.readString(),
                    isAllDay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showAs = if (parcel.readInt() == 0) null else parcel.readInt(),
                    privacy = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    attendees = if (parcel.readInt() == 0) null else ArrayList<Attendees>().also { list ->
                        for (i in 0 until parcel.readInt()) {
                            // The count is read once, when the range is built, so each pass
                            // through the loop reads exactly one Attendees record.
                            list.add(Attendees.CREATOR.createFromParcel(parcel))
                        }
                    },
                    spaces = if (parcel.readInt() == 0) null else mutableListOf<Spaces>().also { list ->
                        for (i in 0 until parcel.readInt()) {
                            // Spaces are read into a mutable list that is exposed only as a
                            // read-only List.
                            list.add(Spaces.CREATOR.createFromParcel(parcel))
                        }
                    },
                    rrule = parcel.readString(),
                    integrationEmail = parcel.readString(),
                    integrationId = parcel.readString(),
                    parking = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    onlineMeetingUrl = parcel.readString(),
                    where = parcel.readString(),
                    boardingPassQrCode = parcel.readString(),
                    request = if (parcel.readInt() == 0) null else Request.CREATOR.createFromParcel(parcel),
                    availableParkingForBooking = parcel.readInt() != 0,
                    checkIn = parcel.readInt() != 0,
                    customForm = if (parcel.readInt() == 0) null else parcelableCreator<CustomForm>().createFromParcel(
                        parcel
                    ),
                    iconSvg = parcel.readString(),
                    primaryColorHex = parcel.readString(),
                    secondaryColorHex = parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<NewScheduling>(size)
        }
    }
}
