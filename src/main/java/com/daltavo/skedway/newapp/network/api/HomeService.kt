/*
 * Declares suspend Retrofit calls that fetch home-screen data and submit check-ins, focus-mode
 * changes and bookings. Most methods take the whole endpoint address through @Url, so the caller
 * builds the URL, and Retrofit only appends query parameters and serializes any body. Two methods
 * instead use fixed relative paths resolved against the client's base URL. Every call returns a
 * Response, so a non-2xx status arrives as an unsuccessful response with a null body rather than
 * as an exception, and the caller has to check isSuccessful before reading it.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.model.GroupListResponse
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingResponse
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.SpaceAux
import com.daltavo.skedway.newapp.features.boardpost.PostsResponse
import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.model.DigitalIdResponse
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.features.home.model.SchedulingTodayResponse
import com.daltavo.skedway.newapp.features.home.model.SuggestionResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeService {

    /**
     * The url argument stands in for the path entirely, and a relative value is resolved against
     * the base URL.
     */
    @GET
    suspend fun getPosts(
        @Url url: String
    ): Response<PostsResponse>

    /**
     * The payload comes wrapped in BaseResponse, unlike getPosts and getDigital, which deserialize
     * their model directly.
     */
    @GET
    suspend fun getSchedulingToday(
        @Url url: String,
        @Query("timezone") timezone: String
    ): Response<BaseResponse<SchedulingTodayResponse>>

    @GET
    suspend fun getDigital(
        @Url url: String
    ):  Response<DigitalIdResponse>

    @GET
    suspend fun getGoalsSummary(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<GoalsSummary>>

    @GET
    suspend fun getSuggestions(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<SuggestionResponse>

    @GET
    suspend fun getHappening(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<List<HappeningNow>>>

    @GET
    suspend fun getGroups(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<GroupListResponse>

    @GET
    suspend fun getAttendanceSummary(
        @Url url: String,
        @Query("startDate") startDate: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<AttendanceSummary>>

    /**
     * This takes the same request and response types as QrCodeCenterService.checkin, so a check-in
     * started from either service sends the same body.
     */
    @POST
    suspend fun checkin(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: CheckInRequest
    ): Response<CheckInResponse>

    /**
     * Response<Unit> discards the body, so the status code is the only signal that the change was
     * accepted.
     */
    @POST
    suspend fun setFocusMode(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: FocusModeRequest
    ): Response<Unit>

    /**
     * The fixed relative path is resolved against the base URL. The auth token and email travel as
     * query parameters, and bringSchedule is sent as the text true or false.
     */
    @GET("v2/getSpace.php")
    suspend fun getAssetByEmail(
        @Query("authToken") authToken: String,
        @Query("email") email: String,
        @Query("bringSchedule") bringSchedule: Boolean
    ): Response<SpaceAux>

    @POST
    suspend fun takeAnonymousScheduling(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: TakeAnonymousSchedulingRequest
    ): Response<TakeAnonymousSchedulingResponse>


    /**
     * The booking is sent as a GET, with the scheduling passed as a pre-serialized string that
     * Retrofit URL-encodes into the query. Any null lat, lng or deviceType is left out of the URL.
     * For example, lat=null and lng=null with deviceType=2 sends only authToken, recurrence,
     * scheduling, lang and deviceType.
     */
    @GET("v4/saveScheduling.php")
    suspend fun createScheduling(
        @Query("authToken") authToken: String,
        @Query("recurrence") recurrence: Boolean,
        @Query("scheduling") scheduling: String,
        @Query("lang") lang: String,
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
        @Query("deviceType") deviceType: Int?
    ): Response<SavedScheduling>
}
