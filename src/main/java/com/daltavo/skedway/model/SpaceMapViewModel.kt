/*
 * Holds the space-map screen's filter and turns each new filter into two results, both fetched on
 * the IO dispatcher: the list of spaces from the repository, and the URL of a web map page.
 * Callers set the filter through applyFilter. Both outputs are switchMap'ed from the same filter
 * LiveData, so each applied filter starts fresh loads and stops observing the previous ones. Each
 * output emits a loading state first and then its result. Nothing loads until a filter is applied
 * and an observer is attached.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import com.daltavo.skedway.Constants
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.SpaceRepository
import com.daltavo.skedway.utils.AccountUtils
import com.daltavo.skedway.utils.SKEnvironment
import com.daltavo.skedway.utils.SkUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

class SpaceMapViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SpaceRepository(application)

    /**
     * Immutable snapshot of all filter values. A new instance is posted on every applyFilter call,
     * even when the values repeat.
     */
    private data class Filter(
        val companySiteId: Int,
        val buildingId: Int,
        val floorId: Int,
        val startDate: Calendar,
        val endDate: Calendar,
        val baseType: Int,
        val capacity: Int
    )

    private val filterInput = MutableLiveData<Filter>()

    val spaceList: LiveData<ResultData<List<Space>>> = filterInput.switchMap { filter ->
        liveData(Dispatchers.IO) {
            // Loading is emitted before the blocking repository call so observers can show
            // progress while this block waits.
            emit(ResultData.loading())
            val res = repository.listSpaceMap(
                startDate = filter.startDate, endDate = filter.endDate,
                filter.companySiteId, filter.buildingId,
                filter.floorId,
                filter.baseType, filter.capacity
            )
            emit(res)
        }
    }

    val mapUrl: LiveData<ResultData<String>> = filterInput.switchMap { filter ->
            liveData(Dispatchers.IO) {
                emit(ResultData.loading())
                // Each emission builds its own formatter. The pattern applied below replaces the
                // locale default, renders times in UTC and puts a literal %20, the URL-encoded
                // space, between date and time.
                val dateFormat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
                dateFormat.timeZone = Constants.UTC

                dateFormat.applyPattern("yyyy-MM-dd'%20'HH:mm:ss")

                val appEnvironment: Int = SkedwayPreferences.getInstance(this@SpaceMapViewModel.getApplication()).appEnvironment
                // Host prefix for the configured app environment
                val baseUrl: String = when (appEnvironment) {
                    1 -> "dev"
                    3 -> "uat"
                    4 -> "staging"
                    else -> "api"
                }
                // The local environment uses the base URL from SKEnvironment instead of the built
                // host.
                var urlStr = if (appEnvironment == SKEnvironment.Local.environment) "${SKEnvironment.Local.webViewBaseUrl}webview-map.php" else "https://$baseUrl.skedway.com/webview-map.php"

                // Without an account, the bare page URL is still emitted as success with no query
                // parameters. With one, fetching the auth token blocks this IO coroutine.
                val account = AccountUtils.getAccount(getApplication())
                account?.also {
                    val authToken = AccountUtils.blockingGetAuthToken(getApplication(), it)
                    urlStr += "?authToken=$authToken"
                    urlStr += "&companySiteId=${filter.companySiteId}"
                    urlStr += "&floorId=${filter.floorId}"
                    urlStr += "&baseType=${filter.baseType}"
                    urlStr += "&startTime=" + dateFormat.format(filter.startDate.time)
                    urlStr += "&endTime=" + dateFormat.format(filter.endDate.time)
                    urlStr += "&capacity=${filter.capacity}"
                    urlStr += "&lang=${SkUtils.lang}"
                }
                emit(ResultData.success(urlStr))
            }
        }

    /**
     * Sets the LiveData value directly, so it must be called on the main thread. typeId becomes
     * the filter's baseType.
     */
    fun applyFilter(companySiteId: Int, buildingId: Int, floorId: Int, startDate: Calendar, endDate: Calendar, typeId: Int, capacity: Int) {
        filterInput.value = Filter(companySiteId, buildingId, floorId, startDate, endDate, typeId, capacity)
    }
}
