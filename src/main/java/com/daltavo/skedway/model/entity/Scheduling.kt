/*
 * Scheduling holds one booking with its owner, dates, recurrence rule, attendees, spaces and
 * request, and carries it between Android components as a Parcel and to a JSON string through
 * toJSON. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order and form, so adding a parceled field means editing both at the same position. Equality and
 * hashing depend on id alone. getRecurrencePhrase and moveRecurrenceToEndTime both strip an
 * optional "RRULE:" prefix and parse the rest with the RFC 5545 library. The spaceList,
 * hasIBeaconList and getAttendee members scan the attendee lists.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.JsonWriter
import com.daltavo.skedway.Constants
import com.daltavo.skedway.R
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.DateUtils
import com.daltavo.skedway.utils.ParcelableUtils
import java.io.IOException
import java.io.StringWriter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Mutable holder with a no-argument constructor, so callers build it field by field; clone relies
 * on Cloneable being implemented here.
 */
class Scheduling() : Parcelable, Cloneable {
    var id: Int? = null
    var masterId: Int? = null
    var userId: Int? = null
    var userEmail: String? = null
    var userName: String? = null
    var userPictureUrl: String? = null
    var location: String? = null
    var subject: String? = null
    var details: String? = null
    var costCenter: String? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var isAllDay: Boolean = false
    var timezone: TimeZone? = null
    var checkoutDate: Calendar? = null
    /**
     * May hold a bare rule or one prefixed with "RRULE:"; readers below accept both, and
     * moveRecurrenceToEndTime always writes the prefixed form back.
     */
    var rrule: String? = null
    var guests: Int = 0
    var privacy: Boolean = false
    var canceled: Boolean = false
    /**
     * Defaults to true, unlike the other flags, so a freshly built booking asks for an online
     * meeting unless a caller clears it.
     */
    var onlineMeeting: Boolean = true
    var onlineMeetingUrl: String? = null
    var integrationId: String? = null
    var integrationEmail: String? = null
    var integrationUid: String? = null
    var attendees: ArrayList<SchedulingAttendee>? = null
    var spaces: ArrayList<SchedulingAttendee>? = null
    var request: SchedulingRequest? = null
    var calendarId: Int? = null
    var calendarName: String? = null
    var calendarColor: Int? = null
    var calendarEventId: Int? = null
    var baseType: Int? = null
    var spaceCfgCheckIn: Boolean = false
    var where: String? = null
    /**
     * Nullable on purpose: toJSON omits the key when null, but the parcel stores it as one byte,
     * so a null comes back as false.
     */
    var parking: Boolean? = null
    var boardingPassQrCode: String? = null
    var userCheckInDate: Calendar? = null
    var userCheckedInDate: String? = null
    var availableParkingForBooking: Boolean = false
    var deskChipID: Int? = null
    var deskIsCustom: Boolean = false
    var deskMinutes: Int? = null
    var anonymousUser: Boolean = false

    /**
     * deskChipID, deskIsCustom, deskMinutes and anonymousUser are not in the parcel, so they come
     * back with their defaults.
     */
    constructor(`in`: Parcel) : this() {
        id = `in`.readValue(Int::class.java.classLoader) as? Int
        masterId = `in`.readValue(Int::class.java.classLoader) as? Int
        userId = `in`.readValue(Int::class.java.classLoader) as? Int
        userEmail = `in`.readString()
        userName = `in`.readString()
        userPictureUrl = `in`.readString()
        location = `in`.readString()
        subject = `in`.readString()
        details = `in`.readString()
        costCenter = `in`.readString()
        // Read through ParcelableUtils at the position where writeToParcel writes the epoch millis
        // value or null; the same holds for the other Calendar and TimeZone fields.
        startDate = ParcelableUtils.readCalendar(`in`)
        endDate = ParcelableUtils.readCalendar(`in`)
        isAllDay = `in`.readByte().toInt() != 0
        timezone = ParcelableUtils.readTimeZone(`in`)
        rrule = `in`.readString()
        guests = `in`.readInt()
        privacy = `in`.readByte().toInt() != 0
        canceled = `in`.readByte().toInt() != 0
        onlineMeetingUrl = `in`.readString()
        integrationEmail = `in`.readString()
        integrationId = `in`.readString()
        integrationUid = `in`.readString()
        attendees = `in`.createTypedArrayList(SchedulingAttendee.CREATOR)
        spaces = `in`.createTypedArrayList(SchedulingAttendee.CREATOR)
        request = `in`.readParcelable(SchedulingRequest::class.java.classLoader)
        calendarId = `in`.readValue(Int::class.java.classLoader) as? Int
        calendarName = `in`.readString()
        calendarColor = `in`.readValue(Int::class.java.classLoader) as? Int
        calendarEventId = `in`.readValue(Int::class.java.classLoader) as? Int
        baseType = `in`.readValue(Int::class.java.classLoader) as? Int
        spaceCfgCheckIn = `in`.readByte().toInt() != 0
        where = `in`.readString()
        // The byte is read back into a Boolean, so the null-versus-false distinction is lost here.
        parking = `in`.readByte().toInt() != 0
        boardingPassQrCode = `in`.readString()
        userCheckInDate = ParcelableUtils.readCalendar(`in`)
        userCheckedInDate = `in`.readString()
        availableParkingForBooking = `in`.readByte().toInt() != 0
        onlineMeeting = `in`.readByte().toInt() != 0
        checkoutDate = ParcelableUtils.readCalendar(`in`)
    }

    /**
     * Object.clone copies fields shallowly: the copy shares the same Calendar, TimeZone, list and
     * request objects, so mutating them affects both.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false
        val that = other as Scheduling
        // Only id counts, so two bookings with different content but the same id are equal, and
        // two without an id are also equal.
        return if (id != null) id == that.id else that.id == null
    }

    public override fun hashCode(): Int {
        // Kept consistent with equals by hashing the id alone, with 0 for a null id.
        return if (id != null) this.id!! else 0
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(masterId)
        dest.writeValue(userId)
        dest.writeString(userEmail)
        dest.writeString(userName)
        dest.writeString(userPictureUrl)
        dest.writeString(location)
        dest.writeString(subject)
        dest.writeString(details)
        dest.writeString(costCenter)
        // Calendars are flattened to epoch millis via writeValue so a null survives, and the zone
        // of each Calendar is not stored.
        dest.writeValue(if (startDate == null) null else startDate!!.timeInMillis)
        dest.writeValue(if (endDate == null) null else endDate!!.timeInMillis)
        dest.writeByte((if (isAllDay) 1 else 0).toByte())
        dest.writeString(if (timezone == null) null else timezone!!.id)
        dest.writeString(rrule)
        dest.writeInt(guests)
        dest.writeByte((if (privacy) 1 else 0).toByte())
        dest.writeByte((if (canceled) 1 else 0).toByte())
        dest.writeString(onlineMeetingUrl)
        dest.writeString(integrationEmail)
        dest.writeString(integrationId)
        dest.writeString(integrationUid)
        dest.writeTypedList(attendees)
        dest.writeTypedList(spaces)
        dest.writeParcelable(request, flags)
        dest.writeValue(calendarId)
        dest.writeString(calendarName)
        dest.writeValue(calendarColor)
        dest.writeValue(calendarEventId)
        dest.writeValue(baseType)
        dest.writeByte((if (spaceCfgCheckIn) 1 else 0).toByte())
        dest.writeString(where)
        dest.writeByte((if (parking == true) 1 else 0).toByte())
        dest.writeString(boardingPassQrCode)
        dest.writeValue(if (userCheckInDate == null) null else userCheckInDate!!.timeInMillis)
        dest.writeString(userCheckedInDate)
        dest.writeByte((if (availableParkingForBooking) 1 else 0).toByte())
        dest.writeByte((if (onlineMeeting) 1 else 0).toByte())
        dest.writeValue(if (checkoutDate == null) null else checkoutDate!!.timeInMillis)
    }

    /**
     * Returns the first attendee whose userId matches, or null when the list is missing or has no
     * match; attendees with a null userId never match.
     */
    fun getAttendee(userId: Int): SchedulingAttendee? {
        return if (attendees != null) {
            attendees!!.stream()
                .filter { attendee -> attendee.userId == userId }
                .findFirst()
                .orElse(null)
        } else {
            null
        }
    }

    /**
     * Builds a localized sentence from the rule: the "repeats" text, a plural for the interval, an
     * optional weekday list, then an optional formatted UNTIL date. A rule string the parser
     * rejects makes RecurrenceRule throw, and nothing here catches it.
     */
    fun getRecurrencePhrase(context: Context): String {
        return if (rrule == null || rrule!!.isEmpty()) {
            context.getString(R.string.This_event_does_not_repeat)
        } else {
            val res = context.resources
            // Strips the six characters of "RRULE:" because the parser expects the rule body only.
            val rrule = if (this.rrule!!.startsWith("RRULE:")) {
                this.rrule!!.substring(6)
            } else {
                this.rrule
            }
            val r = RecurrenceRule(rrule)
            val s = StringBuilder()
            s.append(context.getString(R.string.This_event_repeats))
            s.append(" ")
            val interval = r.interval
            // The plural resource picks its form from interval and also receives it as the format
            // argument; frequencies other than these four add nothing after the "repeats" text.
            when (r.freq) {
                Freq.DAILY -> s.append(res.getQuantityString(R.plurals.recurrence_day, interval, interval))
                Freq.WEEKLY -> s.append(res.getQuantityString(R.plurals.recurrence_week, interval, interval))
                Freq.MONTHLY -> s.append(res.getQuantityString(R.plurals.recurrence_month, interval, interval))
                Freq.YEARLY -> s.append(res.getQuantityString(R.plurals.recurrence_year, interval, interval))
                else -> { }
            }
            val byDay = r.byDayPart
            if (!byDay.isNullOrEmpty()) {
                s.append(", ")
                s.append(context.getString(R.string.on_date))
                val len = byDay.size
                // The day at index len-2 gets the "and" word after it and every other day a comma;
                // with a single day last is -1, so "and" never appears.
                val last = len - 2
                var i = 0
                while (i < len) {
                    s.append(" ")
                    val weekday = byDay[i]
                    when (weekday?.weekday) {
                        Weekday.SU -> s.append(context.getString(R.string.day_sunday))
                        Weekday.MO -> s.append(context.getString(R.string.day_monday))
                        Weekday.TU -> s.append(context.getString(R.string.day_tuesday))
                        Weekday.WE -> s.append(context.getString(R.string.day_wednesday))
                        Weekday.TH -> s.append(context.getString(R.string.day_thursday))
                        Weekday.FR -> s.append(context.getString(R.string.day_friday))
                        Weekday.SA -> s.append(context.getString(R.string.day_saturday))
                        else -> { }
                    }
                    if (i == last) {
                        s.append(" ")
                        s.append(context.getString(R.string.and))
                    } else {
                        s.append(",")
                    }
                    i++
                }
            }
            val until = r.until
            if (until != null) {
                // UNTIL's timestamp is shown in the device's default time zone, formatted as a
                // date only.
                val cal = Calendar.getInstance()
                cal.timeInMillis = until.timestamp
                val df = DateFormatter.getInstance(
                    context,
                    DateFormatter.Format.DATE
                )
                val untilDate = df.format(cal)
                s.append(" ")
                s.append(context.getString(R.string.until))
                s.append(" ")
                s.append(untilDate)
            }
            s.toString()
        }
    }

    /**
     * Builds Space objects only from entries whose spaceId is set; returns null when spaces is
     * null or empty, but an empty list when entries exist and none has a spaceId.
     */
    val spaceList: ArrayList<Space>?
        get() {
            if (spaces.isNullOrEmpty()) return null
            val spacesResult = ArrayList<Space>(3)
            for (attendee in spaces!!) {
                val spaceID = attendee.spaceId ?: continue
                val space = Space()
                space.id = spaceID
                space.name = attendee.name
                space.email = attendee.email
                space.capacity = attendee.spaceCapacity
                spacesResult.add(space)
            }
            return spacesResult
        }

    /**
     * True as soon as one attendee has all three of UUID, major and minor set; a partially filled
     * attendee is skipped.
     */
    fun hasIBeaconList(): Boolean {
        if (attendees != null) {
            for (attendee in attendees!!) {
                if (attendee.beaconUuid == null ||
                    attendee.beaconMajor == null ||
                    attendee.beaconMinor == null
                ) continue
                return true
            }
        }
        return false
    }

    /**
     * Keeps the rule's UNTIL day but sets its time of day from endDate plus one hour. For example,
     * with endDate at 10:30:15, UNTIL becomes that day at 11:30:15.000 in the device zone. It does
     * nothing when rrule, endDate or UNTIL is missing.
     */
    fun moveRecurrenceToEndTime() {
        if (rrule == null || endDate == null) {
            return
        }
        val rrule = if (this.rrule!!.startsWith("RRULE:")) {
            this.rrule!!.substring(6)
        } else {
            this.rrule
        }
        val recurrenceRule = RecurrenceRule(rrule)
        val until = recurrenceRule.until ?: return
        val recurrenceTimezone = until.timeZone
        // UNTIL's timestamp is used as is when its zone equals Constants.UTC, otherwise it is
        // passed through DateUtils.utc with the rule's zone, or the device zone when the rule has
        // none.
        val utcTimestamp: Long = when {
            recurrenceTimezone == Constants.UTC -> until.timestamp
            recurrenceTimezone != null -> DateUtils.utc(until.timestamp, recurrenceTimezone)
            else -> DateUtils.utc(
                until.timestamp,
                TimeZone.getDefault()
            )
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = utcTimestamp
        // Calendar is lenient by default, so when endDate's hour is 23 the value 24 rolls over to
        // midnight of the following day.
        calendar[Calendar.HOUR_OF_DAY] = endDate!![Calendar.HOUR_OF_DAY] + 1
        calendar[Calendar.MINUTE] = endDate!![Calendar.MINUTE]
        calendar[Calendar.SECOND] = endDate!![Calendar.SECOND]
        calendar[Calendar.MILLISECOND] = 0
        // The new UNTIL is stored as a UTC DateTime and the rule is re-serialized with the
        // "RRULE:" prefix added, even if the original had none.
        val newUntil = DateTime(Constants.UTC, calendar.timeInMillis)
        recurrenceRule.until = newUntil
        this.rrule = "RRULE:$recurrenceRule"
    }

    @kotlin.Throws(IOException::class)
    fun toJSON(): String {
        // Without both dates no JSON is built and the empty string is returned.
        if (startDate == null || endDate == null) return ""
        val df = java.text.SimpleDateFormat.getDateInstance() as java.text.SimpleDateFormat
        // Formats in the device default zone with an RFC 822 offset such as +0100, which has no
        // colon.
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        val stringWriter = StringWriter()
        val writer = JsonWriter(stringWriter)
        // Nullable fields in this chain are written as JSON null, whereas the conditional keys
        // below are left out entirely.
        writer.beginObject()
            .name("userId").value(userId)
            .name("baseType").value(baseType)
            .name("subject").value(subject)
            .name("details").value(details)
            .name("startDate").value(df.format(startDate!!.time))
            .name("endDate").value(df.format(endDate!!.time))
            .name("timezone").value(if (timezone == null) null else timezone!!.id)
            .name("privacy").value(privacy)
            .name("spaceCfgCheckIn").value(spaceCfgCheckIn)
            .name("where").value(where)
            .name("boardingPassQrCode").value(boardingPassQrCode)
            .name("userCheckInDate").value(userCheckInDate?.let { df.format(it.time) })
            .name("userCheckedInDate").value(userCheckedInDate)
            .name("userCheckedInDate").value(userCheckedInDate)
            .name("availableParkingForBooking").value(availableParkingForBooking)
        if (parking != null) {
            writer.name("parking").value(parking!!)
        }
        if (id != null) {
            writer.name("id").value(id)
        }
        // costCenter and rrule are sent only when non-empty, so an empty string and null look the
        // same to the receiver.
        if (costCenter != null && !costCenter!!.isEmpty()) {
            writer.name("costCenter").value(costCenter)
        }
        if (rrule != null && !rrule!!.isEmpty()) {
            writer.name("rrule").value(rrule)
        }
        writer.name("onlineMeeting").value(onlineMeeting)
        // Attendees and spaces go into the same "attendees" array, attendees first; the array is
        // written even when both lists are null.
        writer.name("attendees").beginArray()
        if (attendees != null) {
            attendees!!.forEach { out -> out.writeJSON(writer) }
        }
        if (spaces != null) {
            spaces!!.forEach { out -> out.writeJSON(writer) }
        }
        writer.endArray()

        // request.writeJSON gets the writer while the top-level object is still open.
        if (request != null) {
            request!!.writeJSON(writer)
        }
        writer.endObject()
        return stringWriter.toString()
    }

    /**
     * True only when endDate is after now and checkoutDate is not after now; if either date is
     * null the result is false.
     */
    fun validarFiltro(): Boolean {
        return if (endDate != null && checkoutDate != null) {
            endDate!!.time.after(Date()) && !checkoutDate!!.time.after(Date())
        } else {
            false
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<Scheduling> {
        override fun createFromParcel(parcel: Parcel): Scheduling {
            return Scheduling(parcel)
        }

        override fun newArray(size: Int): Array<Scheduling?> {
            return arrayOfNulls(size)
        }
    }

}
