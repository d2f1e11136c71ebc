/*
 * Exposes company sites to the UI as LiveData: one stream of all sites from the database, and one
 * that reloads sites for the type id last passed to loadByTypeId.
 */
package com.daltavo.skedway.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.daltavo.skedway.model.database.SiteDao
import com.daltavo.skedway.model.database.SkedwayDatabase

import kotlinx.coroutines.Dispatchers

class CompanySiteListViewModel(application: Application) : AndroidViewModel(application) {

    private val liveData by lazy { SkedwayDatabase.getInstance(application).siteDao.getAllSites() }
    val companySiteList get() = liveData

    internal val newSiteDao: SiteDao = SkedwayDatabase.getInstance(application).siteDao

    private val typeIdInput = MutableLiveData<Long>()

    /**
     * Each new type id replaces the previous query; the fetch runs on the IO dispatcher and emits
     * the DAO result once.
     */
    val sitesList = typeIdInput.switchMap {
        liveData(context = Dispatchers.IO) {
            emit(newSiteDao.getSitesBy(it))
        }
    }

    fun loadByTypeId(typeId: Long) {
        typeIdInput.value = typeId
    }
}
