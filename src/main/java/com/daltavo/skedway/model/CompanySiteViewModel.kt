/*
 * Turns two id inputs into LiveData from the site DAO: loadById drives companySite and
 * loadSiteAddress drives siteAddress, each re-querying when its id changes.
 */
package com.daltavo.skedway.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.daltavo.skedway.model.database.SkedwayDatabase

class CompanySiteViewModel(application: Application) : AndroidViewModel(application) {

    private val idInput = MutableLiveData<Int>()
    private val selectedSiteIdInput = MutableLiveData<Int>()

    /**
     * Nothing is emitted until loadById sets an id; switchMap then follows the DAO's LiveData for
     * that id and drops the previous one.
     */
    val companySite = idInput.switchMap {
        val siteDao = SkedwayDatabase.getInstance(application).siteDao
        siteDao.getById(it)
    }

    val siteAddress = selectedSiteIdInput.switchMap {
        val siteDao = SkedwayDatabase.getInstance(application).siteDao
        siteDao.getSiteAddressBy(it)
    }

    fun loadById(id: Int) {
        idInput.value = id
    }

    fun loadSiteAddress(id: Int) {
        selectedSiteIdInput.value = id
    }
}
