/*
 * SpaceIssue holds one reported problem with a space: the reporter, the time it was created, a
 * status code, an asset bitmask and amenity details. It travels between Android components as a
 * Parcelable, and toJSON builds a smaller JSON body from part of its fields. getCreatedDate and
 * getItemList build display text on their first call and cache it in private fields, so later
 * changes to createdDate, asset or amenities do not show. The cached text is not written to the
 * parcel, so it is rebuilt after unparceling.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.JsonWriter
import com.daltavo.skedway.R
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.ParcelableUtils
import java.io.IOException
import java.io.StringWriter
import java.util.Calendar

class SpaceIssue() : Parcelable {
    var id = 0
    var spaceId = 0
    var asset: Int? = null
    var createdDate: Calendar? = null
    var amenities: String? = null
    var description: String? = null
    var status = 0
    var amenityIds: IntArray? = null
    var userId = 0
    var userName: String? = null
    var userPictureUrl: String? = null
    private var sCreatedDate: String? = null
    private var sItemList: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        spaceId = parcel.readInt()
        // Read with readValue, paired with writeValue in writeToParcel, so a null asset comes back
        // as null and not 0.
        asset = parcel.readValue(Int::class.java.classLoader) as? Int
        createdDate = ParcelableUtils.readCalendar(parcel)
        amenities = parcel.readString()
        description = parcel.readString()
        status = parcel.readInt()
        amenityIds = ParcelableUtils.readIntArray(parcel)
        userId = parcel.readInt()
        userName = parcel.readString()
        userPictureUrl = parcel.readString()
    }

    /**
     * The hash code is returned based on the ID of the space issue
     * The [equals] method produces the same result
     *
     * @see equals
     */
    override fun hashCode(): Int {
        // Only id counts, so two issues with the same id are equal and hash alike whatever their
        // other fields; every issue still at the default id 0 is equal to every other.
        return id
    }

    /**
     * The equality is returned based on the ID of the space issue
     * The [hashCode] method produces the same result
     *
     * @see hashCode
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes a subclass instance never equal to a plain SpaceIssue.
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as SpaceIssue).id
    }

    /**
     * The JSON holds only spaceId, description, an asset above 0, and amenityIds under the key
     * "amenities". For example, spaceId 5, description "x", asset 3 and amenityIds [7] give
     * {"spaceId":5,"description":"x","asset":3,"amenities":[7]}.
     */
    @Throws(IOException::class)
    fun toJSON(): String {
        val stringWriter = StringWriter()
        val jsonWriter = JsonWriter(stringWriter)
        jsonWriter.beginObject()
                .name("spaceId").value(spaceId)
                .name("description").value(description)
        if (asset != null && asset!! > 0) {
            jsonWriter.name("asset").value(asset as Number?)
        }
        if (amenityIds != null) {
            jsonWriter.name("amenities").beginArray()
            for (i in amenityIds!!) {
                jsonWriter.value(i as Number)
            }
            jsonWriter.endArray()
        }
        jsonWriter.endObject()
        return stringWriter.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(spaceId)
        dest.writeValue(asset)
        // The date is written as epoch milliseconds, or as null when there is no date.
        dest.writeValue(createdDate?.timeInMillis)
        dest.writeString(amenities)
        dest.writeString(description)
        dest.writeInt(status)
        ParcelableUtils.writeIntArray(dest, amenityIds)
        dest.writeInt(userId)
        dest.writeString(userName)
        dest.writeString(userPictureUrl)
    }

    /**
     * Returns null while createdDate is null. Otherwise the first call formats the date with the
     * formatter taken from the given context, and later calls return that cached text.
     */
    fun getCreatedDate(context: Context): String? {
        if (createdDate == null) {
            return null
        }
        if (sCreatedDate == null) {
            val formatter = DateFormatter.getInstance(
                    context, DateFormatter.Format.DAY_AND_TIME)
            sCreatedDate = formatter.format(createdDate!!)
        }
        return sCreatedDate
    }

    /**
     * Asset is read as a bitmask, with null treated as 0. For example, asset 5 gives "Lighting,
     * Air conditioning", and any amenities text is added last after ", ".
     */
    fun getItemList(context: Context): String? {
        val asset = asset ?: 0
        if (sItemList == null) {
            val iList = StringBuilder()
            if (asset and ASSET_LIGHTING > 0) {
                if (iList.isNotEmpty()) {
                    iList.append(", ")
                }
                iList.append(context.getString(R.string.Lighting))
            }
            if (asset and ASSET_FURNITURE > 0) {
                if (iList.isNotEmpty()) {
                    iList.append(", ")
                }
                iList.append(context.getString(R.string.Furniture))
            }
            if (asset and ASSET_AIR_CONDITIONING > 0) {
                if (iList.isNotEmpty()) {
                    iList.append(", ")
                }
                iList.append(context.getString(R.string.Air_conditioning))
            }
            if (!TextUtils.isEmpty(amenities)) {
                if (iList.isNotEmpty()) {
                    iList.append(", ")
                }
                iList.append(amenities)
            }
            // An empty string is cached when nothing matched, so once built the result is never
            // null and is not rebuilt.
            sItemList = if (iList.isNotEmpty()) {
                iList.toString()
            } else {
                ""
            }
        }
        return sItemList
    }

    fun getStatusName(context: Context): String {
        return when (status) {
            STATUS_NEW -> context.getString(R.string.New)
            STATUS_AWARE -> context.getString(R.string.Aware)
            STATUS_FIXED -> context.getString(R.string.Fixed)
            else -> context.getString(R.string.Unknown)
        }
    }

    /**
     * Status codes are single values from 1 to 3; asset codes are bit flags (1, 2, 4) that are
     * combined in one asset value.
     */
    companion object {
        /**
         * New status
         */
        const val STATUS_NEW = 1
        /**
         * Aware status
         */
        const val STATUS_AWARE = 2
        /**
         * Fixed status
         */
        const val STATUS_FIXED = 3
        /**
         * Lighting item
         */
        const val ASSET_LIGHTING = 1
        /**
         * Furniture item
         */
        const val ASSET_FURNITURE = 2
        /**
         * Air conditioning item
         */
        const val ASSET_AIR_CONDITIONING = 4

        /**
         * Parcelable generator
         */
        @JvmField val CREATOR: Parcelable.Creator<SpaceIssue> = object : Parcelable.Creator<SpaceIssue> {
            override fun createFromParcel(source: Parcel): SpaceIssue {
                // Delegates to the parcel constructor, which reads the fields in the same order
                // that writeToParcel writes them.
                return SpaceIssue(source)
            }

            override fun newArray(size: Int): Array<SpaceIssue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
