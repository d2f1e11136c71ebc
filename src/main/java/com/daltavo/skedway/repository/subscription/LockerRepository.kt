/*
 * Declares locker calls: one fetches a LockerAuth with the auth token, while the other four take
 * an explicit url and apiToken and return LockerResult.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.ui.features.locker.model.LockerAuth
import com.daltavo.skedway.ui.features.locker.model.LockerRequest
import com.daltavo.skedway.ui.features.locker.model.LockerResult

interface LockerRepository {
    suspend fun getLockerAuth(authToken: String): BaseResult<LockerAuth>
    suspend fun bookLocker(url: String, request: LockerRequest, apiToken: String): BaseResult<LockerResult>
    suspend fun getCustomUserId(url: String, userEmail: String, apiToken: String): BaseResult<LockerResult>
    suspend fun getLocker(url: String, qrCode: String, apiToken: String): BaseResult<LockerResult>
    /**
     * Takes both the user email and a QR code, combining the inputs of getCustomUserId and
     * getLocker.
     */
    suspend fun getLockersNear(url: String, userEmail: String, qrCode: String, apiToken: String): BaseResult<LockerResult>
}
