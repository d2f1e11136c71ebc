/*
 * Loads one Scheduling into a shared LiveData, either from the scheduling repository by id or by
 * integration email and id, or from local calendars by event id. Each load runs on the IO
 * dispatcher and posts its result. mSchedulingId remembers the last id loaded, so loadById can
 * skip repeats. openMapView separately fetches an auth token into its own LiveData.
 */
package com.daltavo.skedway.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.repository.LocalCalendarsRepository
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.SchedulingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchedulingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: SchedulingRepository = SchedulingRepository(application)

    val scheduling: LiveData<ResultData<Scheduling>>
        get() = liveData
    private val liveData: MutableLiveData<ResultData<Scheduling>> = MutableLiveData()

    val token: LiveData<ResultData<String>>
        get() = liveDataAuthToken
    private val liveDataAuthToken: MutableLiveData<ResultData<String>> = MutableLiveData()

    /**
     * -1 means no id-based load is current, so any later loadById call fetches.
     */
    private var mSchedulingId: Int = -1


    fun openMapView() {
        viewModelScope.launch(Dispatchers.IO) {
            val authToken = repository.fetchAuthToken()
            // postValue is used because this runs on a background thread.
            liveDataAuthToken.postValue(authToken)
        }
    }

    fun loadById(schedulingId: Int) {
        // For example, calling loadById(5) again after the first fetch has finished and set
        // mSchedulingId to 5 causes no new fetch.
        if (mSchedulingId != schedulingId) {
            reloadById(schedulingId)
        }
    }

    fun loadByIntegration(integrationEmail: String, integrationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getByIntegration(integrationEmail, integrationId)
            liveData.postValue(result)
            // Resetting to -1 makes the next loadById fetch for any id.
            mSchedulingId = -1
        }
    }

    fun loadLocalById(eventId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val local = LocalCalendarsRepository(getApplication())
            val event = local.getEvent(eventId)
            liveData.postValue(ResultData.success(event))
            // Local events share this id field with remote loads, so a later loadById with the
            // same number is skipped.
            mSchedulingId = eventId
        }
    }

    fun reloadById(schedulingId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getById(schedulingId)
            liveData.postValue(result)
            mSchedulingId = schedulingId
        }
    }

}
