/*
 * Posts each received location, null included, to the model's LiveData; postValue allows
 * background threads.
 */
package com.daltavo.skedway.model

import android.location.Location

class NewHomeViewModelUpdateCurrentLocationClosure1x1(private val model: NewHomeViewModel) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        model._locationLiveData.postValue(location)
    }
}
