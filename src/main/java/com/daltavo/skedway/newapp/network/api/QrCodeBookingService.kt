/*
 * Declares the Retrofit calls for booking an asset reached by QR code: reading the asset and its
 * availability, saving a booking, adding and removing favorites, reporting issues, searching
 * attendees and taking an anonymous booking. Each method takes a caller-built URL plus a lang
 * query parameter. The favorite, issue-report and anonymous-booking calls return a raw
 * ResponseBody, so their callers either parse the bytes themselves or check only the status.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailabilityResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingResponse
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface QrCodeBookingService {
    @GET
    suspend fun getAsset(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<AssetResponse>

    @GET
    suspend fun getAvailability(
        @Url url: String,
        @Query("timezone") timezone: String,
        @Query("lang") lang: String
    ): Response<AssetAvailabilityResponse>

    @POST
    suspend fun saveScheduling(
        @Url url: String,
        @Query("timezone") timezone: String,
        @Query("lang") lang: String,
        @Body request: SchedulingRequest
    ): Response<SchedulingResponse>

    /**
     * The PUT here and the DELETE below carry no body, so anything that identifies the favorite
     * has to be encoded in url.
     */
    @PUT
    suspend fun addFavorite(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<ResponseBody>

    @DELETE
    suspend fun removerFavorite(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<ResponseBody>

    @POST
    suspend fun issueReport(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: IssueReportRequest
    ): Response<ResponseBody>

    /**
     * page, limit and query are non-null and are sent on every request, so the caller tracks which
     * page comes next.
     */
    @GET
    suspend fun searchAttendee(
        @Url url: String,
        @Query("lang") lang: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String
    ): Response<BaseResponse<List<AttendeeSearchItem>>>

    /**
     * HomeService.takeAnonymousScheduling deserializes a TakeAnonymousSchedulingResponse, whereas
     * this variant hands back the unparsed body.
     */
    @POST
    suspend fun takeAnonymousScheduling(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: TakeAnonymousSchedulingRequest,
    ): Response<ResponseBody>
}
