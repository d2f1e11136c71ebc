/*
 * Holds an immutable snapshot of the attendance summary screen: loading flag, optional error,
 * summary and group list.
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.model.Group
import com.daltavo.skedway.newapp.features.home.model.AttendanceSummary
import com.daltavo.skedway.newapp.network.utils.BaseApiError

/**
 * Each groups-dialog flag comes with a change callback; the default callbacks do nothing until the
 * holder provides real ones.
 */
data class AttendanceSummaryUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val attendanceSummary: AttendanceSummary? = null,
    val groups: List<Group> = listOf(),
    val showGroupsDialog: Boolean = false,
    val onShowGroupsDialogChange: (Boolean) -> Unit = {},
    val onGroupsLoading: Boolean = false,
    val onGroupsLoadingChange: (Boolean) -> Unit = {}
)
