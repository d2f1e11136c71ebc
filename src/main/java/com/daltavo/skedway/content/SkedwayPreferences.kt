/*
 * Reads app, company and user settings from one private SharedPreferences file and exposes each
 * value as a typed property or boolean check, with a fixed default when the key is absent. The
 * companion keeps a single lazily created instance, so every caller shares the same preferences
 * handle. Its key constants let other code write values through the exposed editor under the same
 * names these getters read. Most reads go straight to the store, but the current building and
 * floor getters fall back to the user's own stored location. The host and role helpers combine
 * several reads, and the review date is the only value written here.
 */
package com.daltavo.skedway.content

import android.content.Context
import android.content.SharedPreferences

import com.daltavo.skedway.R
import com.daltavo.skedway.model.User

class SkedwayPreferences private constructor(context: Context) {

    companion object {

        private lateinit var me:SkedwayPreferences

        /**
         * The first call creates the instance from the given context; later calls return that
         * instance and ignore their context argument, so the preferences file comes from whichever
         * context arrived first.
         */
        fun getInstance(context: Context): SkedwayPreferences {
            if (!::me.isInitialized) {
                me = SkedwayPreferences(context)
            }
            return me
        }

        /**
         * These strings are the stored key names, and a constant's name does not always match its
         * string: PREF_USER_NAME is stored as "name", and PREF_USER_WORK_DAY_START and
         * PREF_USER_WORKDAY_START are two different keys ("userWorkDayStart" and "workdayStart").
         */
        const val PREF_COMPANY_ID = "companyId"
        const val PREF_COMPANY_NAME = "companyName"
        const val PREF_COMPANY_LOGO_URL = "companyLogoUrl"
        const val PREF_COMPANY_ALLOW_REQUEST_NOTES = "companyAllowRequestNotes"
        const val PREF_COMPANY_SITE_ID = "companySiteId"
        const val PREF_COMPANY_APP_WIZARD = "companyAppWizard"
        const val PREF_COMPANY_BOOKING_ROOM_FILTER_ALL_FLOORS = "bookingRoomFilterAllFloors"
        const val PREF_USER_ID = "userId"
        const val PREF_USER_WORK_DAY_START = "userWorkDayStart"
        const val PREF_USER_TIME_SLOT = "userTimeSlot"
        const val PREF_USER_TIMEZONE = "userTimeZone"
        const val PREF_USER_EMAIL = "userEmail"
        const val PREF_USER_NAME = "name"
        const val PREF_USER_PICTURE_URL = "userPictureUrl"
        const val PREF_USER_ROLE = "userRole"
        const val PREF_USER_MOBILE_PHONE = "userMobilePhone"
        const val PREF_USER_COMPANY_PHONE = "userCompanyPhone"
        const val PREF_USER_PIN = "userPin"
        const val PREF_USER_SPACE_LEVEL = "userSpaceLevel"
        const val PREF_USER_HAS_FACIAL_BIOMETRY = "hasFacialBiometry"
        const val PREF_USER_READ_LATEST_POLICY = "userReadLatestPolicy"
        const val PREF_USER_LOGIN_DEVICE = "loginDevice"
        const val PREF_CURRENT_BUILDING_ID = "currentBuildingId"
        const val PREF_CURRENT_FLOOR_ID = "currentFloorId"
        const val PREF_CURRENT_FLOOR_ID_DESK = "currentFloorIdDesk"
        const val PREF_CURRENT_SITE_ID = "currentSiteId"
        const val PREF_USER_BUILDING_ID = "userBuildingId"
        const val PREF_USER_FLOOR_ID = "userFloorId"
        const val PREF_USER_FLOOR_ID_DESK = "userFloorIdDesk"
        const val PREF_PRODUCT_DESK = "productDesk"
        const val PREF_PRODUCT_NEARBY_BOOKING = "productNearbyBooking"
        const val PREF_PRODUCT_GROUP_OF_FRIENDS = "productGroupOfFriends"
        const val PREF_PRODUCT_REQUESTS = "productRequests"
        const val PREF_PRODUCT_GSUITE = "productGSuite"
        const val PREF_PRODUCT_PRINTER = "productPrinter"
        const val PREF_PRODUCT_COST_CENTER = "productCostCenter"
        const val PREF_PRODUCT_3DEEWAY = "product3Deeway"
        const val PREF_PRODUCT_FLEET = "productFleet"
        const val PREF_PRODUCT_AMENITY = "productAmenity"
        const val PREF_PRODUCT_ISSUE_REPORT = "productIssueReport"
        const val PREF_PRODUCT_SURVEY = "productSurvey"
        const val PREF_PRODUCT_PARKING = "productParking"
        const val PREF_PRODUCT_OFFICE_365 = "productOffice365"
        const val PREF_PRODUCT_FACIAL_RECOGNITION = "productFacialRecognition"
        const val PrefHasHealthCheck = "hasHealthCheck"
        const val PrefHasPrinter = "hasPrinter"
        const val PrefHasLocker = "hasLocker"
        const val PREF_SMART_BOOKING = "smartBooking"
        const val PREF_SEND_PUSH_TOKEN = "sendPushToken"
        const val PREF_FIREBASE_TOKEN = "firebaseToken"
        const val PREF_WIZARD_APP = "wizardApp"
        const val PREF_USER_WORKDAY_START = "workdayStart"
        const val PREF_USER_WORKDAY_PERIOD = "timeSlot"
        const val PREF_LAST_SYNC = "lastSync"
        const val PREF_DB_VERSION = "dbVersion"
        const val LAST_SCHEDULING_DESK_PERIOD = "lastSchedulingDeskPeriod"
        const val PREF_IS_WIZARD_SAVE = "isWizardSave"
        /**
         * The suffix is part of the key itself, so changing the string makes every install read
         * the default true again, because the previously stored value is no longer found.
         */
        const val PREF_SHOW_NEWS = "showNews-59.2.2"
        const val PREF_APP_ENVIRONMENT = "appEnvironment"
        const val PREF_CHECK_IN_METHOD = "checkInMethod"
        const val PREF_APP_ADDITIONAL_ELEMENT = "appAdditionalElement"
        const val PREF_GEOLOCATION_ENABLED = "geolocationEnabled"
        const val PREF_NOTIFICATION_DENIED = "notificationDenied"
        const val PREF_LOCATION_DENIED = "locationDenied"

        /**
         * These are the values stored under PREF_APP_ENVIRONMENT; appEnvironment and
         * getAppEnvironmentName both read production (0) when nothing is stored.
         */
        const val ENV_PRODUCTION = 0
        const val ENV_DEVELOPMENT = 1
        const val ENV_LOCAL = 2
        const val ENV_UAT = 3
        const val ENV_STAGING = 4
    }

    /**
     * Assigned once in the init block, and every getter and check reads through it.
     */
    private val prefs: SharedPreferences

    //region Getters

    val editor: SharedPreferences.Editor
        get() {
            // Each access returns a new Editor, and changes are saved only when apply or commit is
            // called on that same Editor, so chain all puts on one instance rather than reading
            // editor again for each put.
            return prefs.edit()
        }

    val appEnvironment: Int
        get() {
            return prefs.getInt(PREF_APP_ENVIRONMENT, ENV_PRODUCTION)
        }

    val checkInMethod: Int
        get() {
            return prefs.getInt(PREF_CHECK_IN_METHOD, 1)
        }

    val appAdditionalElement: Int
        get() {
            return prefs.getInt(PREF_APP_ADDITIONAL_ELEMENT, 1)
        }

    val companyAppWizard: Boolean
        get() {
            return prefs.getBoolean(PREF_COMPANY_APP_WIZARD, false)
        }

    val companyId: Int
        get() {
            return prefs.getInt(PREF_COMPANY_ID, 0)
        }

    val companyName: String?
        get() {
            return prefs.getString(PREF_COMPANY_NAME, null)
        }

    val companySiteId: Int
        get() {
            // -1 stands for no company site stored, the same sentinel currentSiteId uses.
            return prefs.getInt(PREF_COMPANY_SITE_ID, -1)
        }

    val logoUrl: String?
        get() {
            return prefs.getString(PREF_COMPANY_LOGO_URL, null)
        }

    val currentSiteId: Int
        get() {
            return prefs.getInt(PREF_CURRENT_SITE_ID, -1)
        }

    // Falls back to the user's own floor when none is stored
    val currentFloorId: Int
        get() {
            // When neither key is stored the result is -1; for example, with no current floor and
            // a stored user floor of 12, this returns 12.
            return prefs.getInt(PREF_CURRENT_FLOOR_ID, userFloorId ?: -1)
        }

    val currentFloorIdDesk: Int
        get() {
            // Uses the same chain for the desk floor: the current desk floor, else the user's desk
            // floor, else -1.
            return prefs.getInt(PREF_CURRENT_FLOOR_ID_DESK, userFloorIdDesk ?: -1)
        }

    val currentBuildingId: Int
        get() {
            // Uses the same chain for the building: the current building, else the user's
            // building, else -1.
            return prefs.getInt(PREF_CURRENT_BUILDING_ID, userBuildingId ?: -1)
        }

    val userEmail: String?
        get() {
            return prefs.getString(PREF_USER_EMAIL, null)
        }

    val userId: Int
        get() {
            return prefs.getInt(PREF_USER_ID, 0)
        }

    private val userFloorId: Int?
        get() {
            // A missing key (or a stored -1) becomes null so the current-floor getter can fall
            // back with ?: instead of receiving -1.
            val floorId = prefs.getInt(PREF_USER_FLOOR_ID, -1)

            return if (floorId == -1)
                null
            else
                floorId
        }

    private val userFloorIdDesk: Int?
        get() {
            val floorId = prefs.getInt(PREF_USER_FLOOR_ID_DESK, -1)

            return if (floorId == -1)
                null
            else
                floorId
        }

    private val userBuildingId: Int?
        get() {
            val buildingId = prefs.getInt(PREF_USER_BUILDING_ID, -1)

            return if (buildingId == -1)
                null
            else
                buildingId
        }

    val userName: String?
        get() {
            return prefs.getString(PREF_USER_NAME, null)
        }

    val userPictureUrl: String?
        get() {
            return prefs.getString(PREF_USER_PICTURE_URL, null)
        }

    val userRole: String
        get() {
            // The ?: keeps the result non-null, so callers such as isUserInRole always get a role;
            // an absent key gives "user".
            return prefs.getString(PREF_USER_ROLE, "user") ?: "user"
        }

    val userSpaceLevel: Int
        get() {
            return prefs.getInt(PREF_USER_SPACE_LEVEL, 1)
        }

    val wizardApp: Boolean
        get() {
            return prefs.getBoolean(PREF_WIZARD_APP, false)
        }

    val isWizardSave: Boolean
        get() {
            return prefs.getBoolean(PREF_IS_WIZARD_SAVE, false)
        }

    val userWorkDayStart: String?
        get() {
            return prefs.getString(PREF_USER_WORK_DAY_START, null)
        }

    val userTimeSlot: Int
        get() {
            return prefs.getInt(PREF_USER_TIME_SLOT, 0)
        }

    val userTimezone: String
        get() {
            // An absent key yields a fixed zone ID, and ?: keeps the property type non-null.
            return prefs.getString(PREF_USER_TIMEZONE, "America/Recife") ?: "America/Recife"
        }

    val allowRequestNotes: Boolean
        get() {
            return prefs.getBoolean(PREF_COMPANY_ALLOW_REQUEST_NOTES, true)
        }

    val bookingRoomFilterAllFloors: Boolean
        get() {
            return prefs.getBoolean(PREF_COMPANY_BOOKING_ROOM_FILTER_ALL_FLOORS, false)
        }

    val hasFacialBiometry: Boolean
        get() {
            return prefs.getBoolean(PREF_USER_HAS_FACIAL_BIOMETRY, true)
        }

    val userReadLatestPolicy: Boolean
        get() {
            return prefs.getBoolean(PREF_USER_READ_LATEST_POLICY, true)
        }

    val userLoginDevice: Boolean
        get() {
            return prefs.getBoolean(PREF_USER_LOGIN_DEVICE, false)
        }

    internal val lastSync: String
        get() {
            // An absent key yields a fixed default timestamp in the same text form as the stored
            // value, so callers never see null.
            return prefs.getString(PREF_LAST_SYNC, "2017-01-01 00:00:00") ?: "2017-01-01 00:00:00"
        }

    internal val dbVersion: Int
        get() {
            return prefs.getInt(PREF_DB_VERSION, 0)
        }

    fun getAppEnvironmentName(context: Context): String {
        // Reads the raw int rather than appEnvironment but uses the same default; any value
        // outside 1–4, including 0 and unknown numbers, maps to the production label.
        return when (prefs.getInt(PREF_APP_ENVIRONMENT, ENV_PRODUCTION)) {
            ENV_DEVELOPMENT -> context.getString(R.string.env_development)
            ENV_LOCAL -> context.getString(R.string.env_local)
            ENV_UAT -> context.getString(R.string.env_uat)
            ENV_STAGING -> context.getString(R.string.env_staging)
            else -> context.getString(R.string.env_production)
        }
    }
    /**
     * Read by a literal key rather than a companion constant, so it is null until some code writes
     * that exact key.
     */
    val companySecret: String?
        get() = prefs.getString("companySecret", null)

    val companyAdditionalSecret: String?
        get() = prefs.getString("companyAdditionalSecret", null)

    /**
     * 0 means no review date is recorded; updateReviewDate writes to this same literal key.
     */
    val lastReviewDate: Long
        get() = prefs.getLong("lastReviewDate", 0L)

    // The signed-in user as the host attendee of a booking
    val host: User
        get() = User(userId = userId.toLong(), name = userName, email = userEmail, pictureUrl = userPictureUrl)

    /**
     * apply updates the in-memory values at once, so lastReviewDate returns the new value right
     * away while the disk write finishes in the background.
     */
    fun updateReviewDate(date: Long) = editor.putLong("lastReviewDate", date).apply()

    fun hasFacialModule(): Boolean = prefs.getBoolean("hasFacialModule", false)

    fun showGoalsSummary(): Boolean = prefs.getBoolean("showGoalsSummary", false)
    //endregion

    //region Company products
    fun hasProduct3Deeway(): Boolean {
        // Product flags have different defaults: 3Deeway, cost center, desk, survey and requests
        // default to enabled, and every other product check defaults to disabled. A company with
        // no stored flags therefore sees only those five.
        return prefs.getBoolean(PREF_PRODUCT_3DEEWAY, true)
    }

    fun hasProductCostCenter(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_COST_CENTER, true)
    }

    fun hasProductDesk(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_DESK, true)
    }

    fun hasProductParking(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_PARKING, false)
    }

    fun hasProductSurvey(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_SURVEY, true)
    }

    fun hasProductFleet(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_FLEET, false)
    }

    fun hasProductRequests(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_REQUESTS, true)
    }

    fun hasProductNearbyBooking(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_NEARBY_BOOKING, false)
    }

    fun hasProductFacial(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_FACIAL_RECOGNITION, false)
    }

    fun hasProductGroupOfFriends(): Boolean {
        return prefs.getBoolean(PREF_PRODUCT_GROUP_OF_FRIENDS, false)
    }

    fun hasPrinter(): Boolean {
        // Reads PrefHasPrinter, not PREF_PRODUCT_PRINTER; these are separate keys, and the product
        // constant is not read here.
        return prefs.getBoolean(PrefHasPrinter, false)
    }

    fun hasLocker(): Boolean {
        return prefs.getBoolean(PrefHasLocker, false)
    }

    fun hasHealthCheck(): Boolean {
        return prefs.getBoolean(PrefHasHealthCheck, false)
    }

    fun hasSmartBooking(): Boolean {
        return prefs.getBoolean(PREF_SMART_BOOKING, false)
    }
    //endregion

    fun isUserInRole(vararg roles: String): Boolean {
        // Reads the role once, then returns on the first exact, case-sensitive match; with no
        // arguments it returns false. For example, role "admin" checked against ("user", "admin")
        // returns true at the second argument.
        val userRole = this.userRole
        for (role in roles) {
            if (role == userRole)
                return true
        }
        return false
    }

    fun isSendPushToken(): Boolean {
        // Unlike the geolocation and permission flags below, this defaults to true when it has
        // never been stored.
        return prefs.getBoolean(PREF_SEND_PUSH_TOKEN, true)
    }

    val firebaseToken: String?
        get() = prefs.getString(PREF_FIREBASE_TOKEN, null)

    val showNews: Boolean
        get() = prefs.getBoolean(PREF_SHOW_NEWS, true)

    fun hasGeolocationEnabled(): Boolean {
        return prefs.getBoolean(PREF_GEOLOCATION_ENABLED, false)
    }

    fun locationPermissionDenied(): Boolean {
        // Both permission-denied checks read false until something stores the flag.
        return prefs.getBoolean(PREF_LOCATION_DENIED, false)
    }

    fun notificationPermissionDenied(): Boolean {
        return prefs.getBoolean(PREF_NOTIFICATION_DENIED, false)
    }

    init {
        // Runs during construction, so prefs is set before any getter can be reached; MODE_PRIVATE
        // limits the file to this app.
        prefs = context.getSharedPreferences("SkedwayApp", Context.MODE_PRIVATE)
    }
}
