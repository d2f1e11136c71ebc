/*
 * Defines a fixed list of two reservation items with a separator between them, and wraps it as a
 * one-shot paging flow. The flow emits a single PagingData built from that list, so collectors get
 * those three entries and no further pages.
 */
package com.daltavo.skedway.newapp.utils.sample

import androidx.paging.PagingData
import com.daltavo.skedway.model.entity.ReservationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The two items have opposite online, recurrent and check-in values, so each state of those fields
 * appears once.
 */
val sampleReservationSchedulings: List<ReservationModel> = listOf(
    ReservationModel.ReservationItem(
        id = 1,
        title = "Reunião de Alinhamento",
        startDate = "2024-11-22T10:00:00.000Z",
        endDate = "2024-11-22T11:00:00.000Z",
        checkIn = null,
        checkOut = null,
        groupName = null,
        creatorName = "João Silva",
        spaceName = "Sala 101",
        isOnline = true,
        isRecurrent = false
    ),
    ReservationModel.ReservationSeparator("22 de Novembro de 2024"),
    ReservationModel.ReservationItem(
        id = 2,
        title = "Apresentação de Projeto",
        startDate = "2024-11-22T14:00:00.000Z",
        endDate = "2024-11-22T15:00:00.000Z",
        checkIn = "2024-11-22T14:05:00.000Z",
        checkOut = null,
        groupName = null,
        creatorName = "Maria Oliveira",
        spaceName = "Sala 202",
        isOnline = false,
        isRecurrent = true
    )
)

/**
 * flowOf emits once and completes, and PagingData.from holds static data with no load triggers.
 */
val sampleReservationSchedulingsPagingData: Flow<PagingData<ReservationModel>> = flowOf(
    PagingData.from(sampleReservationSchedulings)
)
