/*
 * Loads the privacy policy as soon as the view model is created and exposes it as a triple of
 * policy, error message and loading flag. Each load first posts a loading state, then the
 * repository's result.
 */
package com.daltavo.skedway.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import kotlinx.coroutines.launch

class PrivacyPolicyViewModel(
    private val repository: PrivacyPolicyRepository,
    context: Context
) : ViewModel() {
    val authToken = context.getAuthToken().toString()

    private val _policyLiveData: MutableLiveData<Triple<PrivacyPolicyResponse?, String?, Boolean>> =
        MutableLiveData()

    val policyLiveData: LiveData<Triple<PrivacyPolicyResponse?, String?, Boolean>>
        get() = _policyLiveData

    init {
        getPolicy()
    }

    fun getPolicy() = viewModelScope.launch {
        // Clears both slots so observers can show loading before the request returns.
        _policyLiveData.postValue(Triple(null, null, true))

        val result = repository.getPolicy(authToken)
        result.data?.run { _policyLiveData.postValue(Triple(this, null, false)) }
        // A result carrying both data and a message posts the error after the policy.
        result.message?.run { _policyLiveData.postValue(Triple(null, this, false)) }
    }
}
