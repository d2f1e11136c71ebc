/*
 * Bundles the home screen's state: loading, error and refresh flags with scheduling lists, catalog
 * types, digital ID data, a facial biometry dialog flag and the privacy policy.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.utils.SkMyGroupsUtils

/**
 * schedulingToday defaults to schedulingTodayAux, so passing only the aux list fills both, but
 * copy() with a new aux keeps the old schedulingToday.
 */
data class HomeUiState(
    val onSchedulingTodayLoading: Boolean = false,
    val onSchedulingTodayError: BaseApiError? = null,
    var schedulingTodayIsRefreshing: Boolean = false,
    val schedulingTodayAux: List<SchedulingToday> = emptyList(),
    val schedulingToday: List<SchedulingToday> = schedulingTodayAux,
    val catalogTypes: List<SkType> = emptyList(),
    val onDigitalIdLoading: Boolean = false,
    val onDigitalIdError: BaseApiError? = null,
    val badgeToken: String? = null,
    val digitalIdUser: User? = null,
    val showFacialBiometryDialog: Boolean = false,
    val privacyPolicy: PrivacyPolicyResponse? = null,
) {
    fun getInitials(): String? {
        // Yields null when either digitalIdUser or its name is null; otherwise the name goes to
        // the initials helper.
        return this.digitalIdUser?.name?.let {
            SkMyGroupsUtils.getInitials("${it}")
        }
    }
}
