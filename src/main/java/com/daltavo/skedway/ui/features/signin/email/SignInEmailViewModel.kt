/*
 * Looks up the companies for an email and exposes the outcome as one LiveData triple of
 * (companies, error message, loading flag). listCompany first posts a loading state and then posts
 * the repository's data or message. clearResult resets the triple to the idle state.
 */
package com.daltavo.skedway.ui.features.signin.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltavo.skedway.repository.subscription.SignInEmailRepository
import com.daltavo.skedway.ui.features.signin.company.CompanyModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignInEmailViewModel(
  private val repository: SignInEmailRepository
) : ViewModel() {

  private val _listCompanyLiveData = MutableLiveData<Triple<List<CompanyModel>?, String?, Boolean>>()
  val listCompanyLiveData:
    LiveData<Triple<List<CompanyModel>?, String?, Boolean>> = _listCompanyLiveData

  fun listCompany(
    url: String,
    email: String
  ): Job = viewModelScope.launch {
    // The loading state is posted first so observers can show progress while the repository call
    // suspends.
    _listCompanyLiveData.postValue(Triple(null, null, true))
    val result = repository.listCompany(url, email)
    // If a result carries both data and a message, both values are posted. Because postValue
    // coalesces, observers may see only the message.
    result.data?.let {
      // Null entries are dropped. An empty list therefore means no companies were found, not a
      // failure.
      _listCompanyLiveData.postValue(Triple(it.filterNotNull(), null, false))
    }
    result.message?.let {
      _listCompanyLiveData.postValue(Triple(null, it, false))
    }
  }

  fun clearResult() {
    _listCompanyLiveData.postValue(Triple(null, null, false))
  }
}
