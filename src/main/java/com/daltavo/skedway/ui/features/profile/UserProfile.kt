package com.daltavo.skedway.ui.features.profile

/**
 * Every field but userId is nullable; facialRecognition and companyUseUserPersonalData default to
 * false when omitted.
 */
data class UserProfile(
        val userId: Int,
        val name: String?,
        val email: String?,
        val pin: String?,
        val profilePicture: String?,
        val timeSlot: Int?,
        val spaceLevel: Int?,
        val weekdays: List<String>?,
        val workdayStart: String?,
        val facialRecognition: Boolean = false,
        val location: Location?,
        val companyPhone: String?,
        val mobilePhone: String?,
        val companyUseUserPersonalData: Boolean = false
) {
    fun getWeekDays(): String? {
        // Null weekdays yields null; otherwise entries are joined with ", ", so ["Mon", "Tue"]
        // becomes "Mon, Tue".
        return weekdays?.joinToString(", ")
    }
}
