/*
 * Runs the legacy service's login and password-recovery calls on the IO dispatcher and hands each
 * outcome back as a LiveData that receives one ResultData. request launches the blocking call in
 * viewModelScope and posts either success or an error with the exception's message. In
 * recoverPassword the block records the company list from the error JSON before throwing, and
 * request reads it through errorData only after catching.
 */
package com.daltavo.skedway.model

import android.app.Application
import android.util.JsonReader
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.Company
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/** Password login and password recovery through the legacy web service. */
class UserAccountViewModel(application: Application) : AndroidViewModel(application) {

    fun login(environment: Int, email: String, password: String, companyId: Int?): LiveData<ResultData<LoginData>> =
        request { SkedwayWebservice.login(getApplication(), environment, email, password, companyId) { connection ->
            if (connection.responseCode >= 400) throw SkedwayWebservice.error(connection)
            // Only answers below 400 reach this line, and the body is parsed as UTF-8 JSON into
            // LoginData.
            JsonReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8)).use { LoginData.createFrom(it) }
        } }

    /** On error, the data is the e-mail's companies when the server answers that it is in several. */
    fun recoverPassword(environment: Int, email: String, companyId: Int?): LiveData<ResultData<List<Company>>> {
        // Filled inside the error branch of the block below and read by errorData after the
        // exception is caught, so the error result can carry the company list.
        var companies: List<Company>? = null
        return request({ companies }) { SkedwayWebservice.recoverPassword(getApplication(), environment, email, companyId) { connection ->
            if (connection.responseCode >= 400) throw SkedwayWebservice.error(connection).also { e ->
                companies = e.json?.optJSONArray("companies")?.let { Gson().fromJson(it.toString(), Array<Company>::class.java).toList() }
            }
            // A successful recovery carries an empty list; companies come only with an error.
            emptyList<Company>()
        } }
    }

    /**
     * errorData runs only after call has thrown, so it sees whatever call set before failing; with
     * the default it adds null.
     */
    private fun <T> request(errorData: () -> T? = { null }, call: () -> T): LiveData<ResultData<T>> {
        val result = MutableLiveData<ResultData<T>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(try {
                ResultData.success(call())
            } catch (e: Exception) {
                // A null exception message falls back to a string resource, so the error always
                // has text.
                ResultData.error(e.message ?: getApplication<Application>().getString(R.string.error_unknow), errorData())
            })
        }
        return result
    }
}
