/*
 * Sends password and profile updates for the signed-in user through UserAccountRepository on
 * viewModelScope. Password results arrive on updatePasswordLiveData as a pair of success value and
 * error message, while profile results go to a Boolean callback.
 */
package com.daltavo.skedway.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.UserAccount
import com.daltavo.skedway.repository.subscription.UserAccountRepository
import kotlinx.coroutines.launch

class NewUserAccountViewModel(
    private val repository: UserAccountRepository,
    context: Context
) : ViewModel() {

    /**
     * Computed once at construction; a null token becomes an empty string.
     */
    val authToken = context.getAuthToken().orEmpty()

    private val _updateLiveData: MutableLiveData<Pair<Unit?, String?>> = MutableLiveData()
    val updatePasswordLiveData: LiveData<Pair<Unit?, String?>>
        get() = _updateLiveData

    fun updatePassword(
        currentPassword: String,
        newPassword: String
    ) = viewModelScope.launch {
        val result = repository.updatePassword(authToken, currentPassword, newPassword)
        // Data is posted first, then any message; a result with neither set posts nothing.
        result.data?.run { _updateLiveData.postValue(Pair(this, null)) }
        result.message?.run { _updateLiveData.postValue(Pair(null, this)) }
    }

    fun updateProfile(
        userAccount: UserAccount,
        result: (Boolean) -> Unit
    ) = viewModelScope.launch {
        val response = repository.updateProfile(
            authToken,
            userAccount.pin,
            userAccount.companyPhone,
            userAccount.mobilePhone
        )
        // Codes 200 through 204 count as success, so 204 gives true and 205 gives false.
        result(response.code in 200..204)
    }
}
