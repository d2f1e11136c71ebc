/*
 * Loads, cancels and answers schedulings through the repository inside viewModelScope, and reports
 * each outcome on its own LiveData as a pair of result and message. A loaded scheduling is first
 * given the icon and colors of the product that matches its base type. Callers observe the public
 * read-only getters, and postValue lets the coroutines publish from any thread.
 */
package com.daltavo.skedway.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.repository.subscription.BoardingPassRepository
import com.daltavo.skedway.repository.subscription.ProductRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BoardingPassViewModel(
    private val repository: BoardingPassRepository,
    private val productRepository: ProductRepository,
    context: Context
) : ViewModel() {

    /**
     * Read once at construction, and a null token becomes an empty string; only answerScheduling
     * uses this field, while the other calls take the token as an argument.
     */
    val authToken: String = context.getAuthToken() ?: ""

    private val _schedulingLiveData = MutableLiveData<Pair<NewScheduling?, String?>>()
    val schedulingLiveData: LiveData<Pair<NewScheduling?, String?>>
        get() = _schedulingLiveData

    private val _cancelLiveData = MutableLiveData<Pair<Unit?, String?>>()
    val cancelLiveData: LiveData<Pair<Unit?, String?>>
        get() = _cancelLiveData

    private val _answerLiveData = MutableLiveData<Pair<Unit?, String?>>()
    val answerLiveData: LiveData<Pair<Unit?, String?>>
        get() = _answerLiveData

    fun getScheduling(authToken: String, schedulingId: Int): Job =
        viewModelScope.launch {
            // If the result carries both data and a message, both are posted with the message
            // last, so the error pair is the value observers end up with.
            repository.getScheduling(authToken, schedulingId).run {
                data?.let { newScheduling ->
                    val productBaseType = newScheduling.baseType?.toLong() ?: 0L
                    val skType = getProductBy(productBaseType)
                    newScheduling.iconSvg = skType?.iconSvg
                    newScheduling.primaryColorHex = skType?.primaryColorHex
                    newScheduling.secondaryColorHex = skType?.secondaryColorHex
                    _schedulingLiveData.postValue(newScheduling to null)
                }
                message?.let { _schedulingLiveData.postValue(null to it) }
            }
        }

    fun cancelScheduling(authToken: String, schedulingId: Int, reason: String, cancelRecur: Boolean): Job =
        viewModelScope.launch {
            repository.cancelScheduling(authToken, schedulingId, reason, cancelRecur).run {
                data?.let { _cancelLiveData.postValue(it to null) }
                message?.let { _cancelLiveData.postValue(null to it) }
            }
        }

    fun answerScheduling(attendeeId: Int, response: Int): Job =
        viewModelScope.launch {
            repository.answerScheduling(authToken, attendeeId, response).run {
                data?.let { _answerLiveData.postValue(it to null) }
                message?.let { _answerLiveData.postValue(null to it) }
            }
        }

    private fun getProductBy(id: Long) = productRepository.getDbProductBy(id)
}
