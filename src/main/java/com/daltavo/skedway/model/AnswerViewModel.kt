/*
 * Sends an attendee's response to a scheduling request through AnswerRepository and reports to the
 * caller whether the server replied with status 200.
 */
package com.daltavo.skedway.model

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.repository.subscription.AnswerRepository
import kotlinx.coroutines.launch

class AnswerViewModel(private val repository: AnswerRepository, context: Context) : ViewModel() {
    /**
     * Read once at construction; a missing token falls back to an empty string.
     */
    val authToken = context.getAuthToken() ?: ""

    fun answer(attendeeId: Int, response: Int, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.answerScheduling(authToken, attendeeId, response)
            // Any code other than 200 reports false, and the callback runs inside viewModelScope
            // on the main dispatcher.
            result(response.code() == 200)
        }
    }
}
