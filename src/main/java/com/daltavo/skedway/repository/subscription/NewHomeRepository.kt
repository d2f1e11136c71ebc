/*
 * Declares calls for schedulings on a date, check-out, board posts, survey status, fetching and
 * answering a survey, and registering or removing a Firebase token. Most return BaseResult, but
 * checkOut and both token calls return the raw Retrofit response, so callers must check its status
 * themselves.
 */
package com.daltavo.skedway.repository.subscription

import android.location.Location
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.AnswerSurvey
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.SurveyResult
import com.daltavo.skedway.model.entity.SurveyStatus
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel
import okhttp3.ResponseBody
import retrofit2.Response

interface NewHomeRepository {
    /**
     * location is nullable, so schedulings can be requested without a device location.
     */
    suspend fun getSchedulings(
        authToken: String,
        date: String,
        pageSize: Int,
        location: Location?
    ): BaseResult<List<NewScheduling>>

    suspend fun checkOut(
        authToken: String,
        schedulingId: Int
    ): Response<ResponseBody>

    suspend fun getBoardPosts(authToken: String): BaseResult<List<MaxboardModel>>
    suspend fun getSurveyStatus(authToken: String, typeId: Int): BaseResult<SurveyStatus>
    suspend fun getSurvey(authToken: String,typeId: Int,checkUserAnswer:Int): BaseResult<SurveyResult>
    suspend fun answerSurvey(authToken: String,response: Int,surveyId: Int): BaseResult<AnswerSurvey>
    suspend fun sendFirebaseToken(authToken: String, token: String): Response<ResponseBody>
    suspend fun logoutFirebaseToken(authToken: String, token: String): Response<ResponseBody>
}
