package com.daltavo.skedway.model.data

import com.google.gson.annotations.SerializedName

/**
 * Uma entrada na lista `scheduling` de [GoalRecords].
 *
 * @param id Identificador do agendamento
 * @param subject Assunto do agendamento
 * @param startDate Data de início do agendamento
 * @param checkInDate Data de check-in (`checkinDate` no JSON)
 */
data class GoalSchedulings(
    val id: Int?,
    val subject: String?,
    val startDate: String?,
    @SerializedName("checkinDate") val checkInDate: String?
)
