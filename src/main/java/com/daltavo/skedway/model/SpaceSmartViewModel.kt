/*
 * Loads the filtered list of smart spaces. Each filter passed to applyFilter replaces the previous
 * one, and spaceList then re-runs the repository query on the IO dispatcher and emits its result
 * to observers.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.SpaceRepository
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

class SpaceSmartViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SpaceRepository(application)
    private val filterInput: MutableLiveData<Filter> = MutableLiveData()

    /**
     * switchMap stops listening to the previous query when a new filter arrives, so only the
     * latest filter's result reaches observers. Nothing is queried before the first applyFilter
     * call.
     */
    val spaceList: LiveData<ResultData<List<Space>>> = filterInput.switchMap {input: Filter ->
        liveData(Dispatchers.IO) {
            val data = repository.listSmartSpaces(
                input.startDate, input.endDate,
                input.companySiteId, input.buildingId,
                input.floorId, input.baseType
            )
            emit(data)
        }
    }

    fun applyFilter(companySiteId: Int?, buildingId: Int?, floorId: Int?, startDate: Calendar, endDate: Calendar, typeId: Int, capacity: Int) {
        // This sets value rather than calling postValue, so callers must be on the main thread;
        // typeId is carried on as baseType.
        filterInput.value = Filter(companySiteId, buildingId, floorId, startDate, endDate, typeId, capacity)
    }

    private data class Filter(val companySiteId: Int?, val buildingId: Int?, val floorId: Int?, val startDate: Calendar, val endDate: Calendar, val baseType: Int, val capacity: Int)

}
