package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.repository.api.LockerApi
import com.daltavo.skedway.repository.subscription.LockerRepository
import com.daltavo.skedway.ui.features.locker.model.LockerAuth
import com.daltavo.skedway.ui.features.locker.model.LockerRequest
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.daltavo.skedway.utils.SkUtils

class LockerRepositoryImpl(private val api: LockerApi) : BaseApiSource(), LockerRepository {

    /**
     * This method returns the locker auth
     * @param authToken This param receives the auth token
     * @return This method returns the locker auth if success
     */
    override suspend fun getLockerAuth(
        authToken: String
    ): BaseResult<LockerAuth> = getResult { api.getLockerAuth(authToken, SkUtils.lang) }

    /**
     * This method returns a custom user id
     * @param url This param receives the request url
     * @param userEmail This param receives the user email
     * @param apiToken This param receives the api token
     * @return This method returns a custom user id
     */
    override suspend fun getCustomUserId(
        url: String,
        userEmail: String,
        apiToken: String
    ): BaseResult<LockerResult> =
        getResult { api.getCustomUserId(url, userEmail, apiToken) }


    /**
     * This method returns a locker
     * @param url This param receives the request url
     * @param qrCode This param receives the locker qr code
     * @param apiToken This param receives the api token
     * @return This method returns a locker
     */
    override suspend fun getLocker(
        url: String,
        qrCode: String,
        apiToken: String
    ): BaseResult<LockerResult> = getResult { api.getLocker(url, qrCode, apiToken) }

    /**
     * This method returns the lockers near
     * @param url This param receives the request url
     * @param userEmail This param receives the user email
     * @param qrCode This param receives the locker qr code
     * @param apiToken This param receives the api token
     * @return This method returns the lockers near
     */
    override suspend fun getLockersNear(
        url: String,
        userEmail: String,
        qrCode: String,
        apiToken: String
    ): BaseResult<LockerResult> =
        getResult { api.getLockersNear(url, userEmail, qrCode, apiToken) }

    /**
     * This method book a locker
     * @param url This param receives the request url
     * @param request This param receives the booking object
     * @param apiToken This param receives the api token
     * @return This method book a locker
     */
    override suspend fun bookLocker(
        url: String,
        request: LockerRequest,
        apiToken: String
    ): BaseResult<LockerResult> {
        return getResult { api.bookLocker(url, request, apiToken) }
    }
}
