package com.daltavo.skedway.newapp.network.repository

import androidx.paging.PagingData
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailabilityResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface QrCodeBookingRepository {

    /**
     *  Obter informações do asset e configuração de reserva.
     * */
    suspend fun getAsset(assetEmail: String): NetworkResult<AssetResponse>



    suspend fun getAssetAvailability(assetEmail: String): NetworkResult<AssetAvailabilityResponse>

    /**
     *  Enviar relatório de problema do asset.
     * */
    suspend fun issueReport(assetId: Int, request: IssueReportRequest): NetworkResult<ResponseBody>


    /**
     * Adicionar asset aos favoritos.
     * */
    suspend fun addFavorite(assetId: Int): NetworkResult<ResponseBody>


    /**
     * Remover asset dos favoritos.
     * */
    suspend fun removeFavorite(assetId: Int): NetworkResult<ResponseBody>

    /**
     * Reservar asset
     * */
    suspend fun saveScheduling(request: SchedulingRequest): NetworkResult<SchedulingResponse>

    /**
     * Listar usuários cadastrados para busca de organizador.
     * */
    suspend fun searchAttendee(query: String): Flow<PagingData<AttendeeSearchItem>>


    /**
     * Converter agendamento anônimo em agendamento com assento.
     * */
    suspend fun takeAnonymousScheduling(schedulingId: Int): NetworkResult<ResponseBody>
}
