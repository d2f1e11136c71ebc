/*
 * Exposes the device's calendars as live data that is loaded once, on first read, from the
 * repository. It also creates calendar events through the same repository on the IO dispatcher.
 * Each result is handed back as its own live data.
 */
package com.daltavo.skedway.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.model.entity.LocalCalendar
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.repository.LocalCalendarsRepository
import com.daltavo.skedway.model.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalCalendarsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = LocalCalendarsRepository(application as Context)

    // Calendars are loaded the first time the live data is accessed
    private val liveData by lazy {
        MutableLiveData<List<LocalCalendar?>?>().also {
            // Loading starts inside the lazy initializer, so it runs at most once per view model;
            // the list arrives later through postValue, and the live data holds no value until
            // then.
            loadCalendars()
        }
    }

    val calendarList: LiveData<List<LocalCalendar?>?> get() = liveData

    fun createEvent(scheduling: Scheduling): LiveData<ResultData<Long>> {
        // Each call builds a new LiveData whose block runs once it has an active observer, so the
        // event is created then, and the single repository result is emitted.
        return liveData(context = Dispatchers.IO) {
            emit(repository.createEvent(scheduling))
        }
    }

    private fun loadCalendars() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = repository.listAllCalendars()
            liveData.postValue(list)
        }
    }
}
