/*
 * Exposes the repository's list of happening Scheduling entries to the UI as LiveData. The backing
 * LiveData is built when happening is first read, which also starts the first load. Later reload
 * calls fetch again and replace the value.
 */
package com.daltavo.skedway.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.SchedulingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HappeningViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SchedulingRepository(application)

    // The first load is triggered when the data is first requested
    private val liveData: MutableLiveData<ResultData<List<Scheduling>>> by lazy {
        MutableLiveData<ResultData<List<Scheduling>>>().also {
            reload()
        }
    }

    val happening: LiveData<ResultData<List<Scheduling>>>
        get() = liveData

    /**
     * Each call starts a separate load; if calls overlap, the last one to finish sets the value.
     */
    fun reload() {
        // The repository runs on the IO dispatcher, so the result goes through postValue, which is
        // allowed off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.listHappening()
            liveData.postValue(data)
        }
    }
}
