/*
 * Exposes the amenities returned by the amenity DAO's getRequestable query as LiveData, built
 * lazily on first read of amenityList and then shared by every later observer.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.Amenity

class AmenityRequestableViewModel(application: Application) : AndroidViewModel(application) {
    private val liveData: LiveData<List<Amenity>> by lazy {
        SkedwayDatabase.getInstance(application).amenityDao.getRequestable()
    }
    val amenityList
        get() = liveData
}
