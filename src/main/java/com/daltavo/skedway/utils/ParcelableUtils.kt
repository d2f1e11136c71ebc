package com.daltavo.skedway.utils

import android.os.Parcel
import java.sql.Time
import java.util.Calendar
import java.util.TimeZone

object ParcelableUtils {

    /**
     * Write an Int array to the parcel
     */
    fun writeIntArray(parcel: Parcel, array: IntArray?) =
        parcel.run {
            writeInt(array?.size ?: -1)
            if (array != null) writeIntArray(array)
        }

    /**
     * Read an Int Array from the parcel
     */
    fun readIntArray(parcel: Parcel): IntArray? {
        val size = parcel.readInt()
        return if (size > -1) IntArray(size).apply { parcel.readIntArray(this) } else null
    }

    /**
     * Read a Calendar from the Parcel
     */
    fun readCalendar(parcel: Parcel): Calendar? =
        (parcel.readValue(Long::class.java.classLoader) as? Long)?.let { millis ->
            Calendar.getInstance().apply { timeInMillis = millis }
        }

    /**
     * Read a TimeZone from the parcel
     */
    fun readTimeZone(parcel: Parcel) =
        parcel.readString()?.takeIf { it.isNotEmpty() }?.let {
            TimeZone.getTimeZone(it)
        }

    /**
     * Read a Time from the Parcel
     */
    fun readTime(parcel: Parcel) =
        (parcel.readValue(Long::class.java.classLoader) as? Long)?.let { Time(it) }
}
