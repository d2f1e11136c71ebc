/*
 * Fetches the user profile as soon as the view model is created and publishes each state as a
 * Triple of profile, error message and loading flag.
 */
package com.daltavo.skedway.ui.features.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileViewModel(
		private val repository: ProfileRepository,
) : ViewModel() {

	internal val _profileLiveData = MutableLiveData<Triple<UserProfile?, String?, Boolean>>()
	val profileLiveData: LiveData<Triple<UserProfile?, String?, Boolean>>
		get() = _profileLiveData

	init {
		getProfile()
	}

	fun getProfile(): Job = viewModelScope.launch {
		// Loading is posted first, as (null, null, true); postValue delivers on the main thread,
		// and quick successive posts may merge so that only the last is seen.
		_profileLiveData.postValue(Triple(null, null, true))

		repository.getProfile().onSuccess {
		  _profileLiveData.postValue(Triple(it.data, null, false))
		}.onError {
			// A null error message becomes an empty string, so a failure always carries a non-null
			// second element, while success leaves it null.
			_profileLiveData.postValue(Triple(null, it.message ?: "", false))
		}
	}
}
