/*
 * Drives locker lookups and booking for a user and company read from the context at construction.
 * Each action posts a loading state, then calls the repository with a URL made from a shared base
 * plus a fixed suffix. It then posts the response's data or message into that action's own live
 * data. Values are a Triple of result, error message and loading flag.
 */
package com.daltavo.skedway.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getCompanyId
import com.daltavo.skedway.app.extension.getUserId
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.entity.LockerResult
import com.daltavo.skedway.repository.subscription.LockerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LockerViewModel(private val repository: LockerRepository, context: Context) : ViewModel() {

    /**
     * Both ids are read once here and reused by every request made by this view model.
     */
    val userId = getUserId(context)
    val companyId = getCompanyId(context)

    /**
     * Triple order is (result, error message, loading flag); the loading state carries two nulls
     * and true, and finished states carry false.
     */
    private val _customUserIdLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()
    val customUserIdLiveData: LiveData<Triple<LockerResult?, String?, Boolean>>
        get() = _customUserIdLiveData

    private val _lockerLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()
    val lockerLiveData: LiveData<Triple<LockerResult?, String?, Boolean>>
        get() = _lockerLiveData

    private val _lockersNearLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()
    val lockersNearLiveData: LiveData<Triple<LockerResult?, String?, Boolean>>
        get() = _lockersNearLiveData

    private var _bookLockerLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()
    val bookLockerLiveData: LiveData<Triple<LockerResult?, String?, Boolean>>
        get() = _bookLockerLiveData

    fun getCustomUserId(): Job = viewModelScope.launch {
        // Posting the loading state before the suspending call lets observers show progress until
        // the response arrives.
        _customUserIdLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl + "14"
        val response = repository.getCustomUserId(url, userId, companyId)
        // Data and message are checked independently; if both are set, the message is posted last,
        // and postValue may deliver only that final value.
        response.data?.let {
            _customUserIdLiveData.postValue(Triple(it, null, false))
        }
        // If the response has neither data nor message, nothing more is posted and the live data
        // stays at the loading state.
        response.message?.let {
            _customUserIdLiveData.postValue(Triple(null, it, false))
        }
    }

    fun getLocker(qrCode: String): Job = viewModelScope.launch {
        _lockerLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl + "12"
        val response = repository.getLocker(url, qrCode, userId, companyId)
        response.data?.let {
            _lockerLiveData.postValue(Triple(it, null, false))
        }
        response.message?.let {
            _lockerLiveData.postValue(Triple(null, it, false))
        }
    }

    fun getLockersNear(qrCode: String): Job = viewModelScope.launch {
        _lockersNearLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl + "11"
        val response = repository.getLockersNear(url, qrCode, userId, companyId)
        response.data?.let {
            _lockersNearLiveData.postValue(Triple(it, null, false))
        }
        response.message?.let {
            _lockersNearLiveData.postValue(Triple(null, it, false))
        }
    }

    /**
     * status is passed to the repository unchanged, together with the QR code and both ids.
     */
    fun bookLocker(qrCode: String, status: Int): Job = viewModelScope.launch {
        _bookLockerLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl + "10"
        val response = repository.bookLocker(url, qrCode, userId, status, companyId)
        response.data?.let {
            _bookLockerLiveData.postValue(Triple(it, null, false))
        }
        response.message?.let {
            _bookLockerLiveData.postValue(Triple(null, it, false))
        }
    }

    /**
     * Resets only the single-locker result to idle, with no data and no error; the other three
     * live data keep their last value.
     */
    fun clearResult() {
        _lockerLiveData.postValue(Triple(null, null, false))
    }
}
