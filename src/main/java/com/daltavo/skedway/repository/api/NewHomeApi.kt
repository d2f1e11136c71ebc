/*
 * Declares Retrofit calls for board posts, paged schedulings, check-out, surveys, and registering
 * or removing a push token. Each takes the authToken query parameter. Calls returning ResponseBody
 * leave parsing to the caller, and the rest map JSON into model types.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.AnswerSurvey
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.SurveyResult
import com.daltavo.skedway.model.entity.SurveyStatus
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewHomeApi {

    @GET("listBoardPosts.php?")
    suspend fun getBoardPosts(
        @Query("authToken") authToken: String
    ): Response<List<MaxboardModel>>

    @GET("checkOut.php")
    suspend fun checkOut(
        @Query("authToken") authToken: String,
        @Query("schedulingId") schedulingId: Int,
    ): Response<ResponseBody>

    @GET("getSurvey.php")
    suspend fun getSurvey(
        @Query("authToken") authToken: String,
        @Query("typeId") typeId: Int,
        @Query("checkUserAnswer") checkUserAnswer: Int
    ): Response<SurveyResult>

    /**
     * Records an answer through GET, sending the response code and survey id as query parameters.
     */
    @GET("answerSurvey.php")
    suspend fun answerSurvey(
        @Query("authToken") authToken: String,
        @Query("response") response: Int,
        @Query("surveyId") surveyId: Int
    ): Response<AnswerSurvey>

    @GET("getSurveyStatus.php")
    suspend fun getSurveyStatus(
        @Query("authToken") authToken: String,
        @Query("typeId") typeId: Int,
    ): Response<SurveyStatus>

    /**
     * Both token calls POST with query parameters only and no request body.
     */
    @POST("createDeviceToken.php")
    suspend fun sendFirebaseToken(
        @Query("authToken") authToken: String,
        @Query("token") token: String
    ): Response<ResponseBody>

    @POST("logout.php")
    suspend fun logoutFirebaseToken(
        @Query("authToken") authToken: String,
        @Query("token") token: String
    ): Response<ResponseBody>

    /**
     * The Kotlin parameter typeId is sent as pageSize. deviceType defaults to 0 and is dropped
     * from the URL when null.
     */
    @GET("v3/pageSchedulings.php")
    suspend fun getSchedulings(
        @Query("authToken") authToken: String,
        @Query("date") date: String,
        @Query("pageSize") typeId: Int,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("deviceType") deviceType: Int? = 0
    ): Response<List<NewScheduling>>
}
