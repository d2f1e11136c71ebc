/*
 * Feeds cost-center suggestions to the UI from a text filter, and stores chosen cost centers
 * through the repository. Each applyFilter call starts a new IO-dispatched query whose single
 * ResultData replaces the last.
 */
package com.daltavo.skedway.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.model.entity.CostCenter
import com.daltavo.skedway.model.repository.CostCenterRepository
import com.daltavo.skedway.model.repository.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CostCenterSuggestViewModel(application: Application) : AndroidViewModel(application) {

    internal val repository = CostCenterRepository(application)

    /**
     * Starts as an empty string, so suggestions shows the history before any filter is applied.
     */
    private val filterInput = MutableLiveData("")

    fun applyFilter(query: String) {
        filterInput.value = query
    }

    val suggestions = filterInput.switchMap {
        liveData(context = Dispatchers.IO) {

            // An empty filter shows the history instead of suggestions
            val result = if (it.isNullOrEmpty()) {

                ResultData.success(repository.getHistory())

            } else {

                repository.suggest(it, 12)

            }

            emit(result)

        }
    }

    /**
     * Fire-and-forget: the insert runs on the IO dispatcher in viewModelScope, so it is cancelled
     * if the ViewModel is cleared first.
     */
    fun insert(costCenter: CostCenter) {
        viewModelScope.launch(Dispatchers.IO) {

            repository.insert(costCenter)

        }
    }
}
