/*
 * Holds one day's date and attendee list and makes it Parcelable by hand, so writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.daltavo.skedway.newapp.features.home.model

import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.model.entity.GroupAttendee

data class AttendanceDay(
    val date: String? = null,
    val attendees: List<GroupAttendee>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // A leading flag tells a null list from an empty one: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (attendees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendees.size)
            for (i in attendees.indices) {
                attendees[i].writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AttendanceDay> {
        override fun createFromParcel(parcel: Parcel): AttendanceDay {
            return AttendanceDay(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<GroupAttendee>(count).apply {
                        repeat(count) {
                            // Each attendee is read by GroupAttendee's own creator, which mirrors
                            // its writeToParcel call above.
                            add(GroupAttendee.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AttendanceDay?> {
            return arrayOfNulls(size)
        }
    }
}
