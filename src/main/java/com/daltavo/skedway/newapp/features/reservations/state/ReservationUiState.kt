/*
 * Carries a reservation screen's state: load flags, paged history and future reservation flows,
 * and available types.
 */
package com.daltavo.skedway.newapp.features.reservations.state

import androidx.paging.PagingData
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.model.entity.SkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Loading starts true; both paging flows default to emptyFlow, which emits nothing until replaced.
 */
data class ReservationUiState(
    var isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    var isError: Boolean = false,
    val historyItems: Flow<PagingData<ReservationModel>> = emptyFlow(),
    val futureItems: Flow<PagingData<ReservationModel>> = emptyFlow(),
    val typesItems: List<SkType> = mutableListOf()
)
