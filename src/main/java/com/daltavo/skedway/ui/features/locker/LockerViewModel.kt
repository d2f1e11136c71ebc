/*
 * Runs the locker requests in viewModelScope and publishes each outcome through its own LiveData
 * for the UI to observe. Every endpoint method except getLockerAuth first posts a loading Triple
 * of (null, null, true). It then builds the URL by appending a numeric suffix to
 * SKUrl.lockerBaseUrl and calls the repository. Last, it posts either the data or the message with
 * the loading flag set to false. getLocker, getLockersNear and bookLocker depend on
 * GlobalStates.lockeAuthToken, while getCustomUserId depends on the apiToken argument.
 */
package com.daltavo.skedway.ui.features.locker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.repository.subscription.LockerRepository
import com.daltavo.skedway.ui.features.locker.model.LockerAuth
import com.daltavo.skedway.ui.features.locker.model.LockerRequest
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LockerViewModel(
    private val repository: LockerRepository,
    context: Context
) : ViewModel() {


    //SHARED PREFERENCES
    val prefs: SkedwayPreferences = SkedwayPreferences.getInstance(context)

    //USER EMAIL
    val userEmail: String = prefs.userEmail.toString()

    //UI DATA
    val customUserIdLiveData: LiveData<Triple<LockerResult?, String?, Boolean>> get() = _customUserIdLiveData
    /**
     * In each Triple, the first slot holds the result, the second holds an error message, and the
     * third is the loading flag.
     */
    private val _customUserIdLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()

    val lockerLiveData: LiveData<Triple<LockerResult?, String?, Boolean>> get() = _lockerLiveData
    private val _lockerLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()

    val lockersNearLiveData: LiveData<Triple<LockerResult?, String?, Boolean>> get() = _lockersNearLiveData
    private val _lockersNearLiveData = MutableLiveData<Triple<LockerResult?, String?, Boolean>>()

    val bookLockerLiveData: LiveData<Triple<LockerResult?, String?, Boolean>> get() = _bookLockerLiveData
    private var _bookLockerLiveData =
        MutableLiveData<Triple<LockerResult?, String?, Boolean>>()

    val lockerAuthLiveData: LiveData<Pair<LockerAuth?, String?>> get() = _lockerAuthLiveData
    private val _lockerAuthLiveData = MutableLiveData<Pair<LockerAuth?, String?>>()

    /**
     * No loading state is posted here. If a result carries both data and a message, both are
     * posted and the message pair is posted last, so a late observer only gets the message.
     */
    fun getLockerAuth(authToken: String) = viewModelScope.launch {

        when (val result = repository.getLockerAuth(authToken)) {
            is BaseResult -> {
                result.data?.let {
                    _lockerAuthLiveData.postValue(Pair(it, null))
                }

                result.message?.let {
                    _lockerAuthLiveData.postValue(Pair(null, it))
                }
            }

            else -> {}
        }
    }

    //LOCKER ENDPOINTS
    //Obtem customUserId
    fun getCustomUserId(apiToken: String?) = viewModelScope.launch {
        _customUserIdLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl.plus("14")

        // A null apiToken makes the when subject null, so it falls into the empty else branch and
        // nothing is posted after the loading triple.
        when (val result = if (apiToken == null) null else repository.getCustomUserId(
            url, userEmail, apiToken
        )) {
            is BaseResult -> {
                result.data?.let {
                    _customUserIdLiveData.postValue(Triple(it, null, false))
                }

                result.message?.let {
                    try {
                        // The message is first parsed as a LockerResult. For example, a JSON error
                        // body from the server is delivered in the result slot, not the error
                        // slot. Text that Gson cannot parse throws and falls through to the raw
                        // message.
                        val mgsObj = Gson().fromJson(it, LockerResult::class.java)
                        _customUserIdLiveData.postValue(Triple(mgsObj, null, false))
                    } catch (e: Exception) {
                        _customUserIdLiveData.postValue(Triple(null, it, false))
                    }
                }
            }

            else -> {}
        }
    }

    fun getLocker(qrCode: String) = viewModelScope.launch {
        _lockerLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl.plus("12")

        // When no auth token is stored, the repository is not called and lockerLiveData keeps the
        // loading triple.
        when (val result = GlobalStates.lockeAuthToken?.let {
            repository.getLocker(url, qrCode, it)
        }) {
            is BaseResult -> {
                result.data?.let {
                    _lockerLiveData.postValue(Triple(it, null, false))
                }

                result.message?.let {
                    _lockerLiveData.postValue(Triple(null, it, false))
                }
            }

            else -> {}
        }
    }

    /**
     * This request sends both the stored userEmail and the scanned qrCode, and it follows the same
     * token rule as getLocker.
     */
    fun getLockersNear(qrCode: String) = viewModelScope.launch {
            _lockersNearLiveData.postValue(Triple(null, null, true))
            val url = SKUrl.lockerBaseUrl.plus("11")

            when (val result =
                GlobalStates.lockeAuthToken?.let {
                    repository.getLockersNear(url, userEmail, qrCode, it)
                }) {
                is BaseResult -> {
                    result.data?.let {
                        _lockersNearLiveData.postValue(Triple(it, null, false))
                    }

                    result.message?.let {
                        _lockersNearLiveData.postValue(Triple(null, it, false))
                    }
                }

                else -> {}
            }
    }

    /**
     * The booking is sent as the given LockerRequest, and the reply goes to bookLockerLiveData
     * only.
     */
    fun bookLocker(request: LockerRequest) = viewModelScope.launch {
        _bookLockerLiveData.postValue(Triple(null, null, true))
        val url = SKUrl.lockerBaseUrl.plus("10")

        when (val result = GlobalStates.lockeAuthToken?.let {
            repository.bookLocker(url, request, it)
        }) {
            is BaseResult -> {
                result.data?.let {
                    _bookLockerLiveData.postValue(Triple(it, null, false))
                }

                result.message?.let {
                    _bookLockerLiveData.postValue(Triple(null, it, false))
                }
            }

            else -> {}
        }
    }

    /**
     * Only lockerLiveData is reset to an idle state with no result or error. The other LiveData
     * keep their last posted values.
     */
    fun clearResult() {
        _lockerLiveData.postValue(Triple(null, null, false))
    }
}
