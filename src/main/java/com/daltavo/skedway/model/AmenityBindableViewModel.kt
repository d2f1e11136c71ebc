/*
 * Exposes the amenities returned by the amenity DAO's getBindable query as LiveData, built from
 * the database singleton on first access of amenityList and reused for the view model's lifetime.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.Amenity

class AmenityBindableViewModel(application: Application) : AndroidViewModel(application) {
    private val liveData: LiveData<List<Amenity>> by lazy {
        SkedwayDatabase.getInstance(application).amenityDao.getBindable()
    }
    val amenityList
        get() = liveData
}
