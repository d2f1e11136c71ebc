/*
 * Snapshot of the home screen: today's schedules with their loading, error and refresh flags, the
 * digital ID data and biometry dialog flag, and the privacy policy.
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.utils.SkMyGroupsUtils

data class HomeUiState(
    val onSchedulingTodayLoading: Boolean = false,
    val onSchedulingTodayError: BaseApiError? = null,
    var schedulingTodayIsRefreshing: Boolean = false,
    val schedulingTodayAux: List<SchedulingToday> = emptyList(),
    val schedulingToday: List<SchedulingToday> = schedulingTodayAux,

    val onDigitalIdLoading: Boolean = true,
    val onDigitalIdError: Boolean? = false,
    val encryptedDigitalId: String? = null,
    val digitalIdUser: User? = null,
    val showFacialBiometryDialog: Boolean = false,

    val privacyPolicy: PrivacyPolicyResponse? = null
) {
    /**
     * Null when there is no user or no name; otherwise the initials that SkMyGroupsUtils derives
     * from the name.
     */
    val initials: String? get() = digitalIdUser?.name?.let { SkMyGroupsUtils.getInitials(it) }
}
