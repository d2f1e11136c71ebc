/*
 * Loads a space into LiveData and sends favorite and report requests through the repository on
 * viewModelScope, so work stops when the ViewModel is cleared. The auth token is read once and
 * reused for every call. Favorite and report outcomes go to caller callbacks.
 */
package com.daltavo.skedway.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.entity.SpaceIssue
import com.daltavo.skedway.repository.subscription.NewSpaceRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewSpaceViewModel(private val repository: NewSpaceRepository,
                        context: Context) : ViewModel() {

    /**
     * The first value holds the loaded space and the second an error message; getSpace fills one
     * side per post.
     */
    private val _spaceLiveData = MutableLiveData<Pair<Space?, String?>>()
    val spaceLiveData: LiveData<Pair<Space?, String?>>
        get() = _spaceLiveData
    /**
     * Falls back to an empty string when no token is stored, and requests are still sent with it.
     */
    private val authToken = context.getAuthToken() ?: ""


    fun addFavorite(spaceId: Int, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.addFavorite(authToken, spaceId)
            // Only a 200 code counts as success, so a 201 or 204 reports false.
            result(response.code() == 200)
        }
    }

    fun removeFavorite(spaceId: Int, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.removeFavorite(authToken, spaceId)
            result(response.code() == 200)
        }
    }

    fun getSpace(spaceId: Int): Job {
        return viewModelScope.launch {
            val response = repository.getSpace(authToken, spaceId, false)
            val data = response.data
            // If a response carries both data and a message, two values are posted in turn, and
            // observers may see only the last.
            if (data != null)
                _spaceLiveData.postValue(Pair(data, null))
            val message = response.message
            if (message != null) _spaceLiveData.postValue(
                Pair(null, message))
        }
    }

    /**
     * Reports the [issue]; [result] receives true when the response code is in 200..204.
     * */
    fun report(issue: SpaceIssue, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.report(authToken, issue)
            result(response.code in 200..204)
        }
    }
}
