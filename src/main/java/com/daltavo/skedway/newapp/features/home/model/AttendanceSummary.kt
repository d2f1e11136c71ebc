/*
 * Parcelable summary of a group's attendance days, written field by field as the days list, then
 * the group id, then the group name, and read back in exactly that order.
 */
package com.daltavo.skedway.newapp.features.home.model

import android.os.Parcel
import android.os.Parcelable

data class AttendanceSummary(
    val days: List<AttendanceDay>? = null,
    val groupId: Long? = null,
    val groupName: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 and the count come before the days, and each day is written by AttendanceDay
        // itself; flag 0 alone marks a null list.
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days.size)
            for (i in days.indices) {
                days[i].writeToParcel(parcel, flags)
            }
        }

        // A nullable Long cannot go straight into writeLong, so a presence flag comes first:
        // groupId 42 writes 1 then 42, and null writes only 0.
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(groupId)
        }

        parcel.writeString(groupName)
    }

    companion object CREATOR : Parcelable.Creator<AttendanceSummary> {
        override fun createFromParcel(parcel: Parcel): AttendanceSummary {
            return AttendanceSummary(
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<AttendanceDay>(count).apply {
                        repeat(count) {
                            add(AttendanceDay.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AttendanceSummary?> {
            return arrayOfNulls(size)
        }
    }
}
