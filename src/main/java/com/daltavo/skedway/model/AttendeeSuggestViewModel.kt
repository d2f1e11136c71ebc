/*
 * Backs an attendee search: applyFilter pushes query text into queryInput, and suggestions maps
 * each query to a fresh liveData block on the IO dispatcher that emits a ResultData list.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.model.entity.Attendee
import com.daltavo.skedway.model.repository.AttendeeRepository
import com.daltavo.skedway.model.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttendeeSuggestViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AttendeeRepository(application)
    /**
     * Starting with an empty query means the first observer of suggestions gets the history
     * without calling applyFilter.
     */
    private val queryInput = MutableLiveData("")
    /**
     * switchMap stops forwarding the previous block once a new query arrives, so results for
     * outdated text are dropped.
     */
    val suggestions: LiveData<ResultData<List<Attendee>>> = queryInput.switchMap {
        liveData(context = Dispatchers.IO) {
            // Stored history is wrapped in success here, while suggest already returns a
            // ResultData, so both branches emit one type.
            val outcome = if (it.isEmpty()) {
                ResultData.success(repository.getHistory())
            }
            else {
                repository.suggest(it, 12)
            }
            emit(outcome)
        }
    }

    fun applyFilter(query: String) {
        queryInput.value = query
    }

    fun insert(attendee: Attendee) {
        // The database write runs off the main thread and is tied to viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insert(attendee)
        }
    }
}
