/*
 * Keeps the request state for loading booking suggestions and for creating a scheduling, each
 * exposed as a read-only StateFlow over a private mutable one. fetchSuggestions and saveScheduling
 * each launch in viewModelScope, set Loading, call SmartBookingRepository, then publish Success or
 * Error from the result, while reload sets both flows back to Init.
 */
package com.daltavo.skedway.ui.compose.features.smart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest
import com.daltavo.skedway.repository.subscription.SmartBookingRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class SmartBookingViewModel(private val repository: SmartBookingRepository) : ViewModel() {
  private val _suggestions: MutableStateFlow<SkRequestState<List<SkBookingSuggest>>> =
    MutableStateFlow(SkRequestState.SkStateInit)

  private val _createState: MutableStateFlow<SkRequestState<Unit>> =
    MutableStateFlow(SkRequestState.SkStateInit)

  /**
   * Read-only view, so collectors can observe the state but only this class writes it.
   */
  public final val suggestions: StateFlow<SkRequestState<List<SkBookingSuggest>>>
    get() {
      return _suggestions
    }


  public final val createState: StateFlow<SkRequestState<Unit>>
    get() {
      return _createState
    }


  public final fun fetchSuggestions(authToken: String): Job {
    return viewModelScope.launch {
      _suggestions.value = SkRequestState.SkStateLoading
      val result = repository.fetchSuggestions(authToken)
      val data = result.data
      if (data != null) {
        _suggestions.value = SkRequestState.SkStateSuccess(data)
      }
      // If a result carries both data and an error type, the error is written last and Error
      // becomes the final state; with neither, the state stays Loading.
      val errorType: SkErrorType? = result.errorType
      if (errorType != null) {
        _suggestions.value = SkRequestState.SkStateError(errorType)
      }
    }
  }

  /**
   * Each call starts its own coroutine, so overlapping calls run side by side and whichever
   * finishes last sets createState.
   */
  public final fun saveScheduling(
    authToken: String,
    startDate: String,
    endDate: String,
    spaceEmail: String,
  ): Job {
    return viewModelScope.launch {
      _createState.value = SkRequestState.SkStateLoading
      val result = repository.saveScheduling(authToken, startDate, endDate, spaceEmail)
      val data = result.data
      if (data != null) {
        _createState.value = SkRequestState.SkStateSuccess(data)
      }
      val errorType: SkErrorType? = result.errorType
      if (errorType != null) {
        _createState.value = SkRequestState.SkStateError(errorType)
      }
    }
  }

  // Puts both request states back to their initial value.
  public final fun reload(): Job {
    return viewModelScope.launch {
      _createState.value = SkRequestState.SkStateInit
      _suggestions.value = SkRequestState.SkStateInit
    }
  }
}
