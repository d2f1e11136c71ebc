/*
 * Fetches a digital ID for an auth token and publishes it as a pair: the ID with no message, or no
 * ID with the repository's message.
 */
package com.daltavo.skedway.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.model.entity.DigitalId
import com.daltavo.skedway.repository.subscription.DigitalIdRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DigitalIdViewModel(
    private val repository: DigitalIdRepository
) : ViewModel() {

    private val _badgeTokenLiveData = MutableLiveData<Pair<DigitalId?, String?>>()
    val badgeTokenLiveData: LiveData<Pair<DigitalId?, String?>>
        get() = _badgeTokenLiveData

    /**
     * Uses postValue, so if the result carries both data and a message, both pairs are posted and
     * observers may see only the message pair.
     */
    fun getBadgeToken(authToken: String): Job = viewModelScope.launch {
        val result = repository.getDigitalId(authToken)
        result.data?.let {
            _badgeTokenLiveData.postValue(Pair(it, null))
        }
        result.message?.let {
            _badgeTokenLiveData.postValue(Pair(null, it))
        }
    }
}
