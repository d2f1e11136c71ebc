/*
 * Home screen data source over NewHomeApi. Calls that return data go through BaseApiSource's
 * getResult and come back as BaseResult; check-out and the two push-token calls return the raw
 * Retrofit response, which leaves status checks to the caller.
 */
package com.daltavo.skedway.repository.impl

import android.location.Location
import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.AnswerSurvey
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.SurveyResult
import com.daltavo.skedway.model.entity.SurveyStatus
import com.daltavo.skedway.repository.api.NewHomeApi
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel
import okhttp3.ResponseBody
import retrofit2.Response

class NewHomeRepositoryImpl(private val api: NewHomeApi) : BaseApiSource(), NewHomeRepository {

    override suspend fun getSchedulings(authToken: String, date: String, pageSize: Int, location: Location?): BaseResult<List<NewScheduling>> =
        getResult {
            // A null location sends empty strings for both coordinates; a latitude of -23.5 is
            // sent as "-23.5".
            api.getSchedulings(authToken, date, pageSize, location?.latitude?.toString().orEmpty(), location?.longitude?.toString().orEmpty())
        }

    override suspend fun checkOut(authToken: String, schedulingId: Int): Response<ResponseBody> =
        api.checkOut(authToken, schedulingId)

    override suspend fun getBoardPosts(authToken: String): BaseResult<List<MaxboardModel>> =
        getResult { api.getBoardPosts(authToken) }

    override suspend fun getSurveyStatus(authToken: String, typeId: Int): BaseResult<SurveyStatus> =
        getResult { api.getSurveyStatus(authToken, typeId) }

    /**
     * checkUserAnswer is passed through unchanged with the type id.
     */
    override suspend fun getSurvey(authToken: String, typeId: Int, checkUserAnswer: Int): BaseResult<SurveyResult> =
        getResult { api.getSurvey(authToken, typeId, checkUserAnswer) }

    override suspend fun answerSurvey(authToken: String, response: Int, surveyId: Int): BaseResult<AnswerSurvey> =
        getResult { api.answerSurvey(authToken, response, surveyId) }

    override suspend fun sendFirebaseToken(authToken: String, token: String): Response<ResponseBody> =
        api.sendFirebaseToken(authToken, token)

    override suspend fun logoutFirebaseToken(authToken: String, token: String): Response<ResponseBody> =
        api.logoutFirebaseToken(authToken, token)
}
