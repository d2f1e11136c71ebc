/*
 * Pairs a recurrence frequency from the RFC 5545 recurrence library with a display label, and lets
 * that pair move through a Parcel. The companion builds the fixed choice list from string
 * resources. toString returns only the label, so anything that shows the object as text shows the
 * localized name.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.R
import org.dmfs.rfc5545.recur.Freq

class RecurrenceFrequency(val code: Freq, val name: String) : Parcelable {

    /**
     * The code is stored as the enum constant's string and rebuilt with valueOf. Both writes come
     * before the reads in the same order: code, then name.
     */
    constructor(parcel: Parcel) : this(
            Freq.valueOf(parcel.readString()!!),
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code.toString())
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "$name"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecurrenceFrequency> {
            override fun createFromParcel(parcel: Parcel): RecurrenceFrequency {
                return RecurrenceFrequency(parcel)
            }

            override fun newArray(size: Int): Array<RecurrenceFrequency?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns exactly four entries, in the order day, week, month and year. The array type
         * allows nulls, but none of the entries is null.
         */
        fun getArray(context: Context): Array<RecurrenceFrequency?> {
            val days = RecurrenceFrequency(Freq.DAILY, context.getString(R.string.Day))
            val week = RecurrenceFrequency(Freq.WEEKLY, context.getString(R.string.Week))
            val month = RecurrenceFrequency(Freq.MONTHLY, context.getString(R.string.Month))
            val year = RecurrenceFrequency(Freq.YEARLY, context.getString(R.string.Year))
            return arrayOf(
                days, week, month, year
            )
        }
    }
}
