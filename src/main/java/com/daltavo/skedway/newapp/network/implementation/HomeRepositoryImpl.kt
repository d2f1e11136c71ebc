/*
 * Serves the home screen's data by sending most requests through HomeService inside handleApiCall
 * from ApiHandler, while product types come straight from a local DAO. Most remote calls pass a
 * route's completeUrl plus SkUtils.lang. createScheduling builds its request in
 * getSchedulingRequest, which uses getSchedulingEnd for the end time. getSchedulingEnd uses the
 * site's workday, the user's time slot and is24Hours to decide whether the booking is capped at
 * closing time. Context is used both for the stored auth token and for SkedwayPreferences, which
 * supply the user and site identity.
 */
package com.daltavo.skedway.newapp.network.implementation

import android.content.Context

import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.GroupListResponse
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingResponse
import com.daltavo.skedway.model.database.ProductTypesDao
import com.daltavo.skedway.model.database.SiteDao
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SchedulingAux
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.SpaceAux
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.features.boardpost.PostsResponse
import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.features.home.model.SchedulingTodayResponse
import com.daltavo.skedway.newapp.features.home.model.SuggestionResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.api.HomeService
import com.daltavo.skedway.newapp.network.repository.HomeRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.newapp.utils.digital_id.DigitalIdUtils
import com.daltavo.skedway.utils.SkUtils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Holds no mutable state of its own; every call reads preferences and DAOs afresh, so results
 * follow whatever user and site are currently stored.
 */
class HomeRepositoryImpl(
    private val service : HomeService,
    private val typeDao: ProductTypesDao,
    private val siteDao: SiteDao,
    private val digitalIdUtils: DigitalIdUtils,
    private val context: Context
) : HomeRepository, ApiHandler {
    override suspend fun getSchedulingToday(): NetworkResult<BaseResponse<SchedulingTodayResponse>> {
        return handleApiCall{
            // This call sends the device time zone from SkUtils rather than a language, unlike
            // most calls here.
            service.getSchedulingToday(url = SkedwayApiRoutes.SchedulingToday.completeUrl, timezone = SkUtils.timeZone)
        }
    }

    override suspend fun getDbCatalogTypes(): List<SkType> {
        // Reads only the local database and is not wrapped in handleApiCall, so callers get a
        // plain list rather than a NetworkResult.
        return typeDao.fetchProducts()
    }

    override suspend fun getGoalsSummary(): NetworkResult<BaseResponse<GoalsSummary>> {
        return handleApiCall{
            service.getGoalsSummary(url = SkedwayApiRoutes.GoalsSummary.completeUrl, lang = SkUtils.lang)
        }
    }

    override suspend fun getAttendanceSummary(groupId: Int?, startDate: String): NetworkResult<BaseResponse<AttendanceSummary>> {
        return handleApiCall {
            // groupId may be null and is handed as is to the AttendanceSummary route, which builds
            // the URL from it.
            service.getAttendanceSummary(url = SkedwayApiRoutes.AttendanceSummary( groupId).completeUrl,startDate = startDate, lang = SkUtils.lang)

        }
    }

    override suspend fun getGroups(): NetworkResult<GroupListResponse> {
        return handleApiCall {
            service.getGroups(url = SkedwayApiRoutes.WorkingGroups.completeUrl, lang = SkUtils.lang)
        }
    }

    override suspend fun getPosts(): NetworkResult<PostsResponse> {
        return handleApiCall {
            // Posts are requested with the route URL only, without a language parameter.
            service.getPosts(url = SkedwayApiRoutes.Posts.completeUrl)
        }
    }

    override suspend fun getSuggestions(): NetworkResult<SuggestionResponse> {
        return handleApiCall {
            service.getSuggestions(url = SkedwayApiRoutes.Suggestion.completeUrl, lang = SkUtils.lang)
        }
    }

    override suspend fun generateEncryptedDigitalId(): String? {
        // Passes the nullable result of DigitalIdUtils straight through.
        return digitalIdUtils.generateEncryptedDigitalId()
    }

    override suspend fun setFocusMode(request: FocusModeRequest): NetworkResult<Unit> {
        return handleApiCall {
            service.setFocusMode(url = SkedwayApiRoutes.FocusMode.completeUrl, lang = SkUtils.lang, request = request)
        }
    }

    override suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>> {
        return handleApiCall {
            service.getHappening(url = SkedwayApiRoutes.HappeningNow.completeUrl, lang = SkUtils.lang)
        }
    }

    override suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse> {
        return handleApiCall {
            service.checkin(url = SkedwayApiRoutes.CheckIn.completeUrl, lang = SkUtils.lang, request = request)
        }
    }

    override suspend fun getAssetByEmail(assetEmail: String): NetworkResult<SpaceAux> {
        return handleApiCall {
            // A missing auth token is sent as an empty string rather than skipping the call.
            service.getAssetByEmail(
                authToken = context.getAuthToken() ?: "",
                email = assetEmail,
                bringSchedule = true
            )
        }
    }

    override suspend fun createScheduling(asset: SpaceAux): NetworkResult<SavedScheduling> {
        return handleApiCall {

            // The scheduling body is built and serialised with toJSON inside the handleApiCall
            // block. The request is fixed as non-recurring, with null coordinates and deviceType
            // 1.
            service.createScheduling(
                authToken = context.getAuthToken() ?: "",
                recurrence = false,
                scheduling = getSchedulingRequest(asset).toJSON(),
                lang = SkUtils.lang,
                lat = null,
                lng = null,
                deviceType = 1
            )
        }
    }

    override suspend fun takeAnonymousScheduling(anonymousScheduling: SchedulingAux): NetworkResult<TakeAnonymousSchedulingResponse> {
        return handleApiCall {
            // A scheduling without an id is sent with schedulingId 0.
            val request = TakeAnonymousSchedulingRequest(
                schedulingId = anonymousScheduling.id ?: 0
            )

            service.takeAnonymousScheduling(
                url = SkedwayApiRoutes.TakeAnonymousScheduling.completeUrl,
                lang = SkUtils.lang,
                request = request
            )
        }

    }

    /**
     * Builds a booking that starts now for the stored user. The attendee list holds the user
     * first, as host with response 1, then the asset as a resource attendee that is not the host.
     */
    private suspend fun getSchedulingRequest(asset: SpaceAux): Scheduling {

        val settings = SkedwayPreferences.getInstance(context)

        val userId = settings.userId
        val userName = settings.userName
        val userEmail = settings.userEmail
        val userTimezone = settings.userTimezone

        // The start time is the device's current instant, taken before the end is computed, so the
        // end is measured from a slightly later clock reading.
        val dtIni = Calendar.getInstance()

        val request = Scheduling().apply {
            subject = userName
            startDate = dtIni
            endDate = getSchedulingEnd(asset)
            this.userId = userId
            // The zone comes from the stored user timezone ID; java.util.TimeZone falls back to
            // GMT for an ID it does not recognise.
            timezone = TimeZone.getTimeZone(userTimezone)
        }

        val spaceAttendee = SchedulingAttendee().apply {
            spaceId = asset.id
            email = asset.email
            host = false
            resource = true
            name = asset.name
        }

        val qrCodeAttendee = SchedulingAttendee().apply {
            this.userId = userId
            this.name = userName
            this.email = userEmail
            host = true
            response = 1
            resource = false
        }

        val attendees = arrayListOf(qrCodeAttendee, spaceAttendee)
        request.attendees = attendees
        return request
    }

    /**
     * Duration comes from the hour part of the site's workday, 8 when the site or its workday is
     * missing. Unless the user's time slot is 2, the hours are halved with integer division, so
     * workday "09:00" gives 4 hours. A non-numeric hour part makes toInt throw.
     */
    private suspend fun getSchedulingEnd(asset: SpaceAux): Calendar {
        val settings = SkedwayPreferences.getInstance(context)
        // The site is looked up by the asset's companySiteId, whereas is24Hours checks the user's
        // currentSiteId.
        val site = siteDao.getSiteById(asset.companySiteId)
        var workingHours = site?.workday?.split(":")?.get(0)?.toInt() ?: 8

        if (settings.userTimeSlot != 2) {
            workingHours /= 2
        }
        val dtFin = Calendar.getInstance()
        dtFin.add(Calendar.HOUR_OF_DAY, workingHours)

        // A site open all day never has its end capped.
        if (is24Hours()) {
            return dtFin
        }
        val closingDate = site?.closingDateTimeUTC

        // Without a closing time the uncapped end is returned.
        val closingTime: Date = closingDate?.toCalendar()?.time ?: return dtFin
        // Cap the end at the site's closing time while the site is still open
        if (!dtFin.time.before(closingTime) && !Date().after(closingTime)) {
            // Example: it is now 14:00, closing is 18:00 and the duration is 8 hours, so dtFin is
            // 22:00, which is not before 18:00, and now is not after closing, so the booking ends
            // at 18:00. At 19:00 the check fails and dtFin stays 03:00.
            val closeCal = Calendar.getInstance()
            closeCal.time = closingTime
            return closeCal
        }

        return dtFin
    }

    /**
     * Treats a site as open all day only when opening formats to "00:00:00" and closing to
     * "23:59:00" in the site's own zone. A missing site or missing times leave the strings null,
     * so the result is false.
     */
    private suspend fun is24Hours(): Boolean {

        val instance = SkedwayPreferences.getInstance(context)
        val site = siteDao.getSiteById(instance.currentSiteId)

        val openingTimeDate = site?.openingDateTimeUTC
        val closingTimeDate = site?.closingDateTimeUTC

        val openingTime = openingTimeDate?.toCalendar()?.time?.format(FormatDate.hourSave, TimeZone.getTimeZone(site?.timezone))
        val closingTime = closingTimeDate?.toCalendar()?.time?.format(FormatDate.hourSave, TimeZone.getTimeZone(site?.timezone))

        return openingTime == "00:00:00" && closingTime == "23:59:00"
    }
}
