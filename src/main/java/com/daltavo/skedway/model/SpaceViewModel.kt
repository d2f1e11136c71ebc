/*
 * Holds the result of looking up one space by email. loadByEmail fetches it off the main thread,
 * and space exposes the latest result, which may wrap a null space.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.SpaceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpaceViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SpaceRepository(application)
    private val liveData: MutableLiveData<ResultData<Space?>> = MutableLiveData()

    val space: LiveData<ResultData<Space?>> get() = liveData

    fun loadByEmail(email: String, bringSchedule: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.getByEmail(email, bringSchedule)
            // This uses postValue because it runs on an IO thread; if several posts happen
            // quickly, observers may see only the last one.
            liveData.postValue(data)
        }
    }
}
