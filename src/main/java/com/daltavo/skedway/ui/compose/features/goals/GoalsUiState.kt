package com.daltavo.skedway.ui.compose.features.goals

import com.daltavo.skedway.model.data.MonthGoalsResponse
import com.daltavo.skedway.ui.compose.components.SkErrorType
import java.util.Calendar

data class GoalsUiState(
    val month: Calendar = Calendar.getInstance(),
    val isLoading: Boolean = false,
    val records: MonthGoalsResponse? = null,
    val error: SkErrorType? = null,
    val reloadAnimation: Boolean = false,
)
