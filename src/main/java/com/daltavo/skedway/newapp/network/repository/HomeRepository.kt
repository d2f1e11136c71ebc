/*
 * Declares the suspend data operations behind the home screen: focus mode, suggestions, board
 * posts and groups, QR shortcuts, check-in, attendance and goals summaries, and scheduling. Most
 * results come wrapped in NetworkResult, so callers branch on Success or Error. Several also nest
 * a BaseResponse whose data may be null. getDbCatalogTypes and generateEncryptedDigitalId return
 * bare values with no error wrapper.
 */
package com.daltavo.skedway.newapp.network.repository

import com.daltavo.skedway.model.data.TakeAnonymousSchedulingResponse
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.SchedulingAux
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.SpaceAux
import com.daltavo.skedway.newapp.features.boardpost.PostsResponse
import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.features.home.model.SchedulingTodayResponse
import com.daltavo.skedway.newapp.features.home.model.SuggestionResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult

interface HomeRepository {

    /**
     *  Configurar configuração de modo foco.
     * */
    suspend fun setFocusMode(request: FocusModeRequest): NetworkResult<Unit>

    /**
     *  Obter informações da tela Home.
     * */
    suspend fun getSuggestions(): NetworkResult<SuggestionResponse>


    /**
     * Board posts and group lists come back as their own response types, not nested in
     * BaseResponse.
     */
    suspend fun getPosts(): NetworkResult<PostsResponse>
    suspend fun getGroups(): NetworkResult<com.daltavo.skedway.model.GroupListResponse>


    //Data

    suspend fun getDbCatalogTypes(): List<SkType>


    /**
     *  Obter atalho via QR code.
     * */
    suspend fun getAssetByEmail(assetEmail: String): NetworkResult<SpaceAux>






     /**
     *  Realizar check-in
     * */
    suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse>
     /**
      * checkin and getHappening have the same signatures as in QrCodeCenterRepository, so one
      * class can implement both interfaces with shared methods.
      */
     suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>>
     suspend fun getAttendanceSummary(groupId: Int?, startDate: String): NetworkResult<BaseResponse<AttendanceSummary>>
     suspend fun getGoalsSummary(): NetworkResult<BaseResponse<GoalsSummary>>
     suspend fun getSchedulingToday(): NetworkResult<BaseResponse<SchedulingTodayResponse>>
     /**
      * Returns a bare nullable String, so callers receive no BaseApiError and must handle null
      * themselves.
      */
     suspend fun generateEncryptedDigitalId(): String?
     suspend fun createScheduling(asset: SpaceAux): NetworkResult<SavedScheduling>
     suspend fun takeAnonymousScheduling(anonymousScheduling: SchedulingAux): NetworkResult<TakeAnonymousSchedulingResponse>
}
