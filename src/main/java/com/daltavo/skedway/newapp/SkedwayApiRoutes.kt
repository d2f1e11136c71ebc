/*
 * Builds the full backend URL for each API endpoint the app calls. Each endpoint is a subtype of
 * the sealed class, and getCompleteUrl picks its path with a when over the subtype. It puts that
 * path after a base URL that is looked up again on every call. Routes that take a group id, asset
 * id or email put it in as a path segment through the small helper extensions, which drop the
 * segment when the value is null.
 */
package com.daltavo.skedway.newapp

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.SkedwayApplication
import com.daltavo.skedway.utils.SKNewEnvironment

sealed class SkedwayApiRoutes {

    object UserFace : SkedwayApiRoutes()

    object Profile : SkedwayApiRoutes()

    object DigitalId : SkedwayApiRoutes()

    object SchedulingToday : SkedwayApiRoutes()

    object Posts : SkedwayApiRoutes()

    object GoalsSummary : SkedwayApiRoutes()

    object WorkingGroups: SkedwayApiRoutes()

    data class AttendanceSummary(val groupId: Int?) : SkedwayApiRoutes()

    object CheckIn : SkedwayApiRoutes()

    object CheckOut : SkedwayApiRoutes()

    object AvailEnroll : SkedwayApiRoutes()

    object SearchAttendee : SkedwayApiRoutes()

    object TakeAnonymousScheduling : SkedwayApiRoutes()

    data class Asset(val assetEmail: String?) : SkedwayApiRoutes()

    data class AssetAvailability(val assetEmail: String?) : SkedwayApiRoutes()

    object HappeningNow : SkedwayApiRoutes()

    object Future : SkedwayApiRoutes()

    object History : SkedwayApiRoutes()

    object Suggestion : SkedwayApiRoutes()

    object FocusMode : SkedwayApiRoutes()

    object SaveScheduling : SkedwayApiRoutes()

    data class IssueReport(val assetId: Int?) : SkedwayApiRoutes()

    data class Favorite(val assetId: Int?) : SkedwayApiRoutes()

    val completeUrl: String @JvmName("completeUrl") get() = getCompleteUrl()

    fun getCompleteUrl(): String {
        val baseUrl = baseUrl()
        /**
         * The when has no else branch and relies on the class being sealed, so adding a route
         * without a matching branch here is a compile error.
         */
        return when (this) {
            Profile -> "${baseUrl}user-app/profile"
            DigitalId -> "${baseUrl}user-app/digital-id"
            Posts -> "${baseUrl}user-app/posts"
            SchedulingToday -> "${baseUrl}v2/user-app/schedulings/today"
            GoalsSummary -> "${baseUrl}user-app/goals/scheduling/summary"
            WorkingGroups -> "${baseUrl}friend-group"
            is AttendanceSummary -> "${baseUrl}friend-group/${groupId.getAttendanceSummaryPath()}member/attendance"
            CheckIn -> "${baseUrl}user-app/schedulings/checkin"
            CheckOut -> "${baseUrl}user-app/schedulings/checkout"
            AvailEnroll -> "${baseUrl}user-app/presence-sensor/enroll"
            SearchAttendee -> "${baseUrl}user-app/users/search"
            TakeAnonymousScheduling -> "${baseUrl}user-app/anonymous-scheduling/identify"
            is Asset -> "${baseUrl}user-app/qrcode-central/assets/${assetEmail}"
            is AssetAvailability -> "${baseUrl}user-app/assets/${assetEmail.getAssetEmailPath()}availability"
            HappeningNow -> "${baseUrl}user-app/schedulings/happening"
            Future -> "${baseUrl}user-app/schedulings/future"
            History -> "${baseUrl}user-app/schedulings/history"
            Suggestion -> "${baseUrl}user-app/schedulings/suggestion"
            FocusMode -> "${baseUrl}user-app/focus-mode/toggle"
            SaveScheduling -> "${baseUrl}user-app/qrcode-central/scheduling"
            is IssueReport -> "${baseUrl}user-app/assets/${assetId.getAssetPath()}issue-report"
            is Favorite -> "${baseUrl}user-app/assets/${assetId.getAssetPath()}favorite"
            UserFace -> "${baseUrl}user-app/face"
        }
    }

}

/**
 * The segment carries its own trailing slash, so the caller's template needs none. IssueReport(12)
 * gives "user-app/assets/12/issue-report", and a null id gives "user-app/assets/issue-report".
 */
private fun Int?.getAssetPath() = this?.let { "$it/" } ?: ""

private fun String?.getAssetEmailPath() = this?.let { "$it/" } ?: ""

private fun Int?.getAttendanceSummaryPath() = this?.let { "$it/" } ?: ""

// Uses the environment stored in preferences, falling back to production when no context is available.
private fun baseUrl(): String {
    val app = SkedwayApplication.appContext
    return app?.let {
        // The preference holds an ordinal, not a URL, and SKNewEnvironment.of turns it into the
        // environment whose baseUrl is used.
        val environmentOrdinal = SkedwayPreferences.getInstance(app).appEnvironment
        val environment = SKNewEnvironment.of(environmentOrdinal).baseUrl
        environment
    } ?: SKNewEnvironment.Production.baseUrl
}
