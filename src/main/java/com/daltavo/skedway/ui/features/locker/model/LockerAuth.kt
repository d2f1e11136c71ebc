package com.daltavo.skedway.ui.features.locker.model

/** The `x-api-tk` token for the locker gateway, from `lockerAuth.php`. */
data class LockerAuth(val token: String? = null)
