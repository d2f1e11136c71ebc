package com.daltavo.skedway.newapp.network.repository

import com.daltavo.skedway.newapp.features.availconfig.model.EnrollRequest
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult

interface AvailSetupRepository {

    /**
     *  Obter informações do asset e configuração de reserva.
     * */
    suspend fun getAsset(assetEmail: String): NetworkResult<AssetResponse>


    /**
     * Enviar dados de inscrição para o dispositivo
     * */
    suspend fun enroll(request: EnrollRequest): NetworkResult<EnrollResponse>
}
