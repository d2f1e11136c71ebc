/*
 * Holds the result of a login: the token, the company, the user account, plan products, the
 * company list and a facial-module flag. It can cross Android components as a Parcel, where the
 * constructor reads in exactly the order writeToParcel writes. It can also be built from a JSON
 * stream by createFrom. The JSON path fills only the token, company, user and flag, and leaves
 * planProducts and companyList null.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.util.JsonReader
import com.daltavo.skedway.utils.JsonUtils
import java.io.IOException

class LoginData() : Parcelable {
    var authToken:String? = null
    var company:Company? = null
    var user:UserAccount? = null
    var planProducts:List<CompanyPlanProduct>? = null
    var companyList:List<Company>? = null
    var hasFacialModule:Boolean = false

    /**
     * Parcel order is token, company, user, the two typed lists, and then one byte for the flag,
     * where any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        authToken = parcel.readString()
        company = parcel.readParcelable(Company::class.java.classLoader)
        user = parcel.readParcelable(UserAccount::class.java.classLoader)
        // createTypedArrayList gives null when writeTypedList was handed a null list, so null
        // lists survive the round trip.
        planProducts = parcel.createTypedArrayList(CompanyPlanProduct.CREATOR)
        companyList = parcel.createTypedArrayList(Company.CREATOR)
        hasFacialModule = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeParcelable(company, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeTypedList(planProducts)
        parcel.writeTypedList(companyList)
        parcel.writeByte(if (hasFacialModule) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginData> = object : Parcelable.Creator<LoginData> {
            override fun createFromParcel(parcel: Parcel): LoginData {
                return LoginData(parcel)
            }

            override fun newArray(size: Int): Array<LoginData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads one JSON object, so the reader must be positioned at its opening brace; it
         * consumes the object through its closing brace. Unknown keys at any level are skipped. A
         * value of the wrong JSON type, such as a null where nextString or nextInt is called,
         * makes the reader throw. A missing key leaves that property as the new instance set it.
         */
        @Throws(IOException::class)
        fun createFrom(reader:JsonReader): LoginData{
            val data = LoginData()

            reader.beginObject()
            while (reader.hasNext()){

                when(reader.nextName()){
                    "authToken" -> data.authToken = reader.nextString()
                    "company" -> {
                        // A fresh Company is created before its keys are read, so a repeated
                        // "company" key replaces the earlier one. The safe calls below fill this
                        // instance in place.
                        data.company = Company()

                        reader.beginObject()
                        while (reader.hasNext()){

                            when(reader.nextName()){
                                "id" -> data.company?.id = reader.nextInt()
                                "name" -> data.company?.name = reader.nextString()
                                "logoUrl" -> data.company?.logoUrl = reader.nextString()
                                "allowRequestNotes" -> data.company?.allowRequestNotes = reader.nextBoolean()
                                "showGoalsSummary" -> data.company?.showGoalsSummary = reader.nextBoolean()
                                "checkInMethod" -> data.company?.checkInMethod = reader.nextInt()
                                "bookingRoomFilterAllFloors" -> data.company?.bookingRoomFilterAllFloors = reader.nextBoolean()
                                "appWizard" -> data.company?.appWizard = reader.nextBoolean()
                                "appAdditionalElement" -> data.company?.appAdditionalElement = reader.nextInt()
                                else -> {
                                    // skipValue consumes the whole value, including any nested
                                    // object or array, so the next nextName call stays aligned.
                                    reader.skipValue()
                                }
                            }
                        }
                        // The inner object must be closed here so the outer loop resumes at the
                        // next top-level name.
                        reader.endObject()
                    }
                    "user" -> {
                    // Like company, a fresh UserAccount is created first, and a repeated "user"
                    // key discards the earlier one.
                    data.user = UserAccount()

                        reader.beginObject()
                        while (reader.hasNext()){
                            when(reader.nextName()) {
                                "id" -> data.user?.id = reader.nextInt()
                                "buildingId" -> data.user?.buildingId = JsonUtils.readInt(reader)
                                "currentSiteId" -> data.user?.currentSiteId = reader.nextInt()
                                "floorId" -> data.user?.floorId = JsonUtils.readInt(reader)
                                "expiredPassword" -> data.user?.expiredPassword = reader.nextBoolean()
                                "pictureUrl" -> data.user?.pictureUrl = reader.nextString()
                                "timeSlot" -> data.user?.timeSlot = reader.nextInt()
                                "timezone" -> data.user?.timezone = reader.nextString()
                                "name" -> data.user?.name = reader.nextString()
                                "pin" -> data.user?.pin = reader.nextString()
                                "role" -> data.user?.role = reader.nextString()
                                "email" -> data.user?.email  = reader.nextString()
                                "wizardApp" -> data.user?.wizardApp = reader.nextBoolean()
                                "workdayStart" -> data.user?.workdayStart = reader.nextString()
                                "companyId" -> data.user?.companyId = reader.nextInt()
                                "companySiteId" -> data.user?.companySiteId = reader.nextInt()
                                "mobilePhone" -> data.user?.mobilePhone = JsonUtils.readString(reader)
                                "loginDevice" -> data.user?.loginDevice = reader.nextBoolean()
                                "hasFacialBiometry" -> data.user?.hasFacialBiometry = reader.nextBoolean()
                                "spaceLevel" -> data.user?.spaceLevel = reader.nextInt()
                                "userReadLatestPolicy" -> data.user?.userReadLatestPolicy = reader.nextBoolean()
                                "companyPhone" -> data.user?.companyPhone = JsonUtils.readString(reader)
                                else -> {
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()
                    }
                    "hasFacialModule" -> { data.hasFacialModule = reader.nextBoolean() }
                    else -> {
                        // Top-level keys other than authToken, company, user and hasFacialModule
                        // are skipped, so fields such as plan products never come from JSON.
                        reader.skipValue()
                    }
                }
            }

            // Closes the top-level object, which leaves the reader positioned after it for any
            // caller that reads further.
            reader.endObject()

            return data
        }

    }

}
