/*
 * Holds the reservations screen state and builds paged future and history lists from the
 * repository. Each list gets a date header before the first reservation of each day, and each
 * day's first and last items are flagged. Each build stores a new paging flow in the one UI state
 * flow and clears the error flag, so the screen has to collect the new flow after every call. The
 * load methods choose the date window, base types and check-in filter, then write the active
 * filter count into the shared FilterEventsState object, which they also read.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.newapp.features.reservations.state.FilterEventsState
import com.daltavo.skedway.newapp.features.reservations.state.ReservationUiState
import com.daltavo.skedway.newapp.network.repository.ReservationRepository
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.DateUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReservationViewModel(
    private val repository: ReservationRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReservationUiState())
    val uiState: StateFlow<ReservationUiState> = _uiState.asStateFlow()

    /**
     * Computed once at construction, so the default future start date stays the day the view model
     * was created.
     */
    private val initialDate = Date().format(FormatDate.dateSave)

    init {
        fetchDbTypes()
    }

    fun getFuture(
        startDate: String = initialDate,
        endDate: String? = null,
        baseTypes: List<Int>? = null,
        checkIn: Boolean? = null
    ) {
        // A null endDate becomes a window of 90 days from now; flowOn runs the repository flow and
        // this mapping on the IO dispatcher.
        val futureItems = repository.getFuture(startDate, endDate ?: getFutureEndDate(), baseTypes, checkIn)
            .map { pagingData ->
                // Marks day boundaries and inserts a date header before the first item of each day
                pagingData.insertSeparators<ReservationModel.ReservationItem, ReservationModel> { before, after ->
                    when {
                        // A null after marks the end of the loaded data, so the last item is
                        // flagged isLast and no header is added there.
                        after == null -> {
                            before?.let { it.isLast = true }
                            null
                        }
                        // For example, before on the 3rd and after on the 4th: before gets isLast,
                        // after gets isFirst, and a header with after's abbreviated date goes
                        // between them. The flags are set on the item objects themselves.
                        before == null || isDifferentDay(
                            before.startDateCalendar(),
                            after.startDateCalendar()
                        ) -> {
                            before?.let { it.isLast = true }
                            after.isFirst = true
                            // If after has no start date, isDifferentDay reports a new day and the
                            // header text is empty.
                            ReservationModel.ReservationSeparator(
                                after.startDateCalendar()?.let { date ->
                                    date.time.format(FormatDate.abbreviatedDate)
                                } ?: ""
                            )
                        }
                        else -> null
                    }
                }
            }
            .flowOn(Dispatchers.IO)

        _uiState.update {
            it.copy(
                futureItems = futureItems,
                isError = false
            )
        }

        // Cleared after every future load, filtered or not.
        FilterEventsState.resetBaseFilter = false
    }

    fun getHistory(
        startDate: String = getHistoryStartDate(),
        baseTypes: List<Int>? = null,
        checkIn: Boolean? = null
    ) {
        // No end date is passed, so history runs from startDate onward; by default startDate is 90
        // days back.
        val historyItems = repository.getHistory(startDate, baseTypes, checkIn)
            .map { pagingData ->
                // Marks day boundaries and inserts a date header before the first item of each day
                pagingData.insertSeparators<ReservationModel.ReservationItem, ReservationModel> { before, after ->
                    when {
                        after == null -> {
                            before?.let { it.isLast = true }
                            null
                        }
                        before == null || isDifferentDay(
                            before.startDateCalendar(),
                            after.startDateCalendar()
                        ) -> {
                            before?.let { it.isLast = true }
                            after.isFirst = true
                            ReservationModel.ReservationSeparator(
                                after.startDateCalendar()?.let { date ->
                                    date.time.format(FormatDate.abbreviatedDate)
                                } ?: ""
                            )
                        }
                        else -> null
                    }
                }
            }
            .flowOn(Dispatchers.IO)

        _uiState.update {
            it.copy(
                historyItems = historyItems,
                isError = false
            )
        }

        FilterEventsState.resetBaseFilter = false
        // Tracked on every history load, including filtered ones.
        Analytics.trackEvent(AnalyticsText.BookingsHistoryAccessed)
    }

    /**
     * History clears the filter count and clickedBase. Future uses clickedBase as the only base
     * filter when it is nonzero, so clickedBase 5 gives baseTypes [5] and a count of 1, and 0
     * gives no base filter and a count of 0.
     */
    fun loadReservations(isHistorySelected: Boolean) {
        if (isHistorySelected) {
            getHistory()
            FilterEventsState.filterCount = 0
            FilterEventsState.clickedBase = 0
        } else {
            val baseTypes = if (FilterEventsState.clickedBase != 0) {
                listOf(FilterEventsState.clickedBase)
            } else {
                emptyList()
            }
            getFuture(baseTypes = baseTypes)
            FilterEventsState.filterCount = baseTypes.size
        }
    }

    fun loadReservationsWithFilters(
        isHistorySelected: Boolean,
        periodDays: Int?,
        checkInStatus: Boolean?,
        baseFilters: List<Int>?
    ) {
        // The 90-day fallback only sets the window. The counter below gets the raw periodDays, so
        // a null period is not counted as a filter.
        val days = periodDays ?: 90

        if (isHistorySelected) {
            getHistory(
                startDate = getHistoryStartDate(days),
                checkIn = checkInStatus,
                baseTypes = baseFilters
            )
        } else {
            getFuture(
                endDate = getFutureEndDate(days),
                checkIn = checkInStatus,
                baseTypes = baseFilters
            )
        }

        // For example, periodDays 30, checkInStatus null and baseFilters [2, 7] give 1 + 0 + 2 =
        // 3.
        FilterEventsState.filterCount = calculateFilterCounter(
            periodDays,
            checkInStatus,
            baseFilters
        )
    }

    /**
     * A missing date on either side counts as a different day, so a header is inserted.
     */
    private fun isDifferentDay(beforeCalendar: Calendar?, afterCalendar: Calendar?): Boolean {
        if (beforeCalendar == null) {
            return true
        }

        if (afterCalendar == null) {
            return true
        }

        return !DateUtils.isSameDay(beforeCalendar, afterCalendar)
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    private fun fetchDbTypes() = viewModelScope.launch {
        // A null result becomes an empty list, so typesItems is always set to a list.
        val baseTypes = repository.fetchDbTypes() ?: arrayListOf()

        _uiState.update {
            it.copy(typesItems = baseTypes)
        }
    }

    private fun getFutureEndDate(days: Int = 90): String {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls across month and year ends, so 90 days from late December lands in
        // the next year.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time.format(FormatDate.dateSave)
    }

    private fun getHistoryStartDate(days: Int = 90): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return calendar.time.format(FormatDate.dateSave)
    }

    private fun calculateFilterCounter(
        periodFilter: Any?,
        statusFilter: Any?,
        selectedBaseFilter: List<Int>?
    ): Int {
        // A non-null period and a non-null status count one each, and each selected base counts
        // one.
        return listOfNotNull(periodFilter, statusFilter).count() +
            (selectedBaseFilter?.size ?: 0)
    }
}
