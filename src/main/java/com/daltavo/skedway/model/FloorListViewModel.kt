/*
 * Exposes two floor lists, each fetched from the floor DAO on the IO dispatcher whenever its input
 * LiveData gets a new value. loadByBuilding filters by type and building, while
 * loadAllFloorsBySite filters by building only. Both set the shared firstSelection flag before
 * their ids, and each emitted result pairs that flag with the fetched floors.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import com.daltavo.skedway.model.database.FloorDao
import com.daltavo.skedway.model.database.SkedwayDatabase
import kotlinx.coroutines.Dispatchers

class FloorListViewModel(application: Application) : AndroidViewModel(application) {

    internal val floorDao: FloorDao = SkedwayDatabase.getInstance(application).floorDao
    private val typeIdAndBuildingIdInput = MutableLiveData<Pair<Long, Long>>()
    internal val firstSelectionInput = MutableLiveData<Boolean>()
    private val buildingIdInput = MutableLiveData<Long>()

    val floorList = typeIdAndBuildingIdInput.switchMap { (typeId, buildingId) ->
        liveData(Dispatchers.IO) {
            // The flag is read from firstSelectionInput when this block runs, rather than being
            // passed in with the ids.
            emit(Pair(firstSelectionInput.value, floorDao.getFloorsBy(typeId, buildingId)))
        }
    }

    val allFloorsList = buildingIdInput.switchMap { buildingId ->
        liveData(Dispatchers.IO) {
            emit(Pair(firstSelectionInput.value, floorDao.getAllFloorsBy(buildingId)))
        }
    }


    fun loadByBuilding(
        firstSelection: Boolean,
        typeId: Long,
        buildingId: Long
    ) {
        // This is set before the ids, so the query that the id change starts reads this call's
        // flag.
        firstSelectionInput.value = firstSelection
        val input = Pair(typeId, buildingId)
        typeIdAndBuildingIdInput.value = input
    }

    fun loadAllFloorsBySite(
        firstSelection: Boolean,
        buildingId: Long
    ) {

        firstSelectionInput.value = firstSelection
        buildingIdInput.value = buildingId
    }

}
