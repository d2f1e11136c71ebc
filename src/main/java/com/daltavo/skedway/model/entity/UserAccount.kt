/*
 * Stores a user account's profile in mutable fields and lets it pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because the parcel holds no field names. CREATOR is what rebuilds an instance from a
 * parcel. equals and hashCode look only at id, and the companion maps numeric space levels to
 * localized labels.
 */
package com.daltavo.skedway.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.daltavo.skedway.R

class UserAccount() : Parcelable {
    var id: Int = 0

    var companyId: Int = 0

    var companySiteId: Int = 0

    var currentSiteId: Int = 0

    var floorId: Int? = null

    var floorIdDesk: Int? = null

    var email: String? = null

    var name: String? = null

    var role: String? = null

    var pin: String? = null

    var companyFunction: String? = null

    var companyPhone: String? = null

    var mobilePhone: String? = null

    var pictureUrl: String? = null

    var spaceLevel: Int = 0
    var timezone: String? = null

    var buildingId: Int? = null

    var wizardApp: Boolean = false

    var workdayStart: String? = null

    var timeSlot: Int = 0

    var expiredPassword: Boolean = false

    var loginDevice: Boolean = false

    /**
     * This true default applies only to the no-argument constructor; an instance built from a
     * parcel takes whatever byte was written.
     */
    var hasFacialBiometry: Boolean = true

    var userReadLatestPolicy: Boolean = true

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order or adding a
     * field on one side only shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        companyId = parcel.readInt()
        companySiteId = parcel.readInt()
        currentSiteId = parcel.readInt()
        // readValue pairs with writeValue, so a null floorId comes back as null rather than 0.
        floorId = parcel.readValue(Int::class.java.classLoader) as? Int
        floorIdDesk = parcel.readValue(Int::class.java.classLoader) as? Int
        email = parcel.readString()
        name = parcel.readString()
        role = parcel.readString()
        pin = parcel.readString()
        companyFunction = parcel.readString()
        companyPhone = parcel.readString()
        mobilePhone = parcel.readString()
        pictureUrl = parcel.readString()
        spaceLevel = parcel.readInt()
        timezone = parcel.readString()
        buildingId = parcel.readValue(Int::class.java.classLoader) as? Int
        // Each boolean is one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        wizardApp = parcel.readByte() != 0.toByte()
        workdayStart = parcel.readString()
        timeSlot = parcel.readInt()
        expiredPassword = parcel.readByte() != 0.toByte()
        loginDevice = parcel.readByte() != 0.toByte()
        hasFacialBiometry = parcel.readByte() != 0.toByte()
        userReadLatestPolicy = parcel.readByte() != 0.toByte()
    }

    /**
     * Two accounts with the same id are equal even if their name, email or other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserAccount

        if (id != other.id) return false

        return true
    }

    /**
     * Returns id directly, which stays consistent with equals comparing only id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(companyId)
        parcel.writeInt(companySiteId)
        parcel.writeInt(currentSiteId)
        parcel.writeValue(floorId)
        parcel.writeValue(floorIdDesk)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeString(pin)
        parcel.writeString(companyFunction)
        parcel.writeString(companyPhone)
        parcel.writeString(mobilePhone)
        parcel.writeString(pictureUrl)
        parcel.writeInt(spaceLevel)
        parcel.writeString(timezone)
        parcel.writeValue(buildingId)
        parcel.writeByte(if (wizardApp) 1 else 0)
        parcel.writeString(workdayStart)
        parcel.writeInt(timeSlot)
        parcel.writeByte(if (expiredPassword) 1 else 0)
        parcel.writeByte(if (loginDevice) 1 else 0)
        parcel.writeByte(if (hasFacialBiometry) 1 else 0)
        parcel.writeByte(if (userReadLatestPolicy) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the email when it is present; otherwise falls back to the default Object text.
     */
    override fun toString(): String {
        return email ?: super.toString()
    }

    companion object {
        const val ROLE_USER = "user"
        const val ROLE_ADMIN = "admin"
        const val ROLE_SECRETARY = "secretary"

        const val LEVEL_USER = 1
        const val LEVEL_MANAGER = 2
        const val LEVEL_DIRECTOR = 3
        const val LEVEL_PRESIDENT = 4

        /**
         * Android looks up this static field by name when it unparcels a UserAccount.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAccount> {
            override fun createFromParcel(parcel: Parcel): UserAccount {
                return UserAccount(parcel)
            }

            override fun newArray(size: Int): Array<UserAccount?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Levels 2, 3 and 4 each get their own label, while 1, 0 or any other value, such as 7,
         * falls through to the user label.
         */
        fun getSpaceLevelName(context: Context, spaceLevel: Int): String {
            return when (spaceLevel) {
                LEVEL_MANAGER -> context.getString(R.string.level_manager)
                LEVEL_DIRECTOR -> context.getString(R.string.level_director)
                LEVEL_PRESIDENT -> context.getString(R.string.level_president)
                else -> context.getString(R.string.level_user)
            }
        }
    }
}
