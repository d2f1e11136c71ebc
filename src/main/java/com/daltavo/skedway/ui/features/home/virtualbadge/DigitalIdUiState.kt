/*
 * Screen state for a digital ID: loading, success and error flags, the badge and the user,
 * starting in loading.
 */
package com.daltavo.skedway.ui.features.home.virtualbadge

import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.DigitalId
import com.daltavo.skedway.utils.SkMyGroupsUtils

data class DigitalIdUiState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val digitalId: DigitalId? = null,
    val user: User? = null
) {
    /**
     * Null when there is no user or the user has no name; otherwise it is recomputed on every
     * read.
     */
    val initials: String?
        get() {
            return user?.name?.let {
                SkMyGroupsUtils.getInitials(it)
            }
        }
}
