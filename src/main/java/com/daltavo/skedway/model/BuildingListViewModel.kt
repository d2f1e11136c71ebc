/*
 * Loads building lists from the local database for a chosen site, either filtered by type or
 * unfiltered. Callers set input LiveData through the two load methods, and switchMap reruns the
 * matching DAO query on the IO dispatcher whenever its trigger changes. Each emission is bundled
 * with the first-selection and site-selection flags so observers know how to treat the list.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.daltavo.skedway.model.database.BuildingDao
import com.daltavo.skedway.model.database.SkedwayDatabase
import kotlinx.coroutines.Dispatchers

class BuildingListViewModel(application: Application) : AndroidViewModel(application) {
    internal val buildingDao: BuildingDao = SkedwayDatabase.getInstance(application).buildingDao
    /**
     * Setting this pair triggers the typed query, and siteIdInput plays the same role for the
     * unfiltered one.
     */
    private val typeIdAndSiteIdInput = MutableLiveData<Pair<Long, Long>>()
    internal val firstSelectionInput = MutableLiveData<Boolean?>()
    internal val isSiteSelectionInput = MutableLiveData<Boolean?>()
    private val siteIdInput = MutableLiveData<Long>()

    val buildingList = typeIdAndSiteIdInput.switchMap { typeIdAndSiteId ->
        liveData(context = Dispatchers.IO) {
            val buildings = buildingDao.getBuildingsBy(
                typeIdAndSiteId.first, typeIdAndSiteId.second
            )

            // The flags are read when the query finishes, not when the trigger was set, so they
            // carry whatever values are current at that moment.
            emit(
                Triple(
                    firstSelectionInput.value, buildings, isSiteSelectionInput.value
                )
            )
        }
    }

    val allBuildingList = siteIdInput.switchMap { siteId ->
        liveData(context = Dispatchers.IO) {
            val buildings = buildingDao.getAllBuildingsBy(siteId)

            emit(
                Triple(
                    firstSelectionInput.value, buildings, isSiteSelectionInput.value
                )
            )
        }
    }

    fun loadByCompanySite(
        firstSelection: Boolean,
        typeId: Long,
        siteId: Long,
        isSiteSelection: Boolean
    ) {
        // Uses setValue, so this must be called on the main thread, and the flag is set before the
        // trigger so the query sees it.
        firstSelectionInput.value = firstSelection
        typeIdAndSiteIdInput.value = Pair(typeId, siteId)
        isSiteSelectionInput.value = isSiteSelection
    }

    fun loadAllBuildingBySite(
        firstSelection: Boolean,
        siteId: Long,
        isSiteSelection: Boolean
    ) {
        firstSelectionInput.value = firstSelection
        siteIdInput.value = siteId
        isSiteSelectionInput.value = isSiteSelection
    }
}
