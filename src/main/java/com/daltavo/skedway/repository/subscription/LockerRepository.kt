package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.LockerResult

interface LockerRepository {
    suspend fun bookLocker(url: String,qrCode: String, userId: String, status: Int, companyId: String): BaseResult<LockerResult>

    suspend fun getCustomUserId(url: String, userId: String, companyId: String): BaseResult<LockerResult>

    suspend fun getLocker(url: String,qrCode: String, userId: String, companyId: String): BaseResult<LockerResult>

    suspend fun getLockersNear(url: String,qrCode: String, userId: String, companyId: String): BaseResult<LockerResult>

}
