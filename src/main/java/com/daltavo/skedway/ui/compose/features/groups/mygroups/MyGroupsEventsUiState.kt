/*
 * Holds the immutable state of the my groups pager: loading and error flags, the groups, the
 * current page and the attendance days of the group shown, plus helpers for titles, dates,
 * initials and colours. The page is changed through the onCurrentPageChange callback, which the
 * view model supplies.
 */
package com.daltavo.skedway.ui.compose.features.groups.mygroups

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.Color
import com.daltavo.skedway.model.Group
import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.utils.SkMyGroupsUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class MyGroupsEventsUiState(
    val loading: Boolean = true,
    val error: SkErrorType? = null,
    val showErrorDialog: Boolean = false,
    val groups: List<Group> = emptyList(),
    val currentPage: Int = 0,
    val groupsEvents: List<Day> = emptyList(),
    val loadingCard: Boolean = false,
    val onCurrentPageChange: (Int) -> Unit = {},
) {
    fun isLoading() = loading

    // Success means loading has finished and no error is set.
    fun isSuccess() = !loading && error == null

    fun isLoadingCard() = loadingCard

    fun isEnableBackIcon() = currentPage > 0

    // With 3 groups, next is enabled on pages 0 and 1. With no groups, size - 1 is -1, so it is
    // never enabled.
    fun isEnableNextIcon() = currentPage < groups.size - 1

    val groupCont: Int
        get() = groups.size

    val getGroupTitle: String
        get() = groups.getOrNull(currentPage)?.name.orEmpty()

    // Only the first ten characters, the yyyy-MM-dd part, are parsed, so a value with a time after
    // it still works. Anything shorter or not in ISO form throws. The weekday name comes from the
    // default locale.
    fun setDate(date: String): String = LocalDate.parse(date.take(10)).format(DateTimeFormatter.ofPattern("EEEE, dd/MM"))

    fun getInitials(name: String) = SkMyGroupsUtils.getInitials(name)

    val colorPallet get() = SkMyGroupsUtils.getColorPallet()

    val colourSaver: Saver<Color, String>
        get() = Saver({ it.value.toString() }, { Color(it.toULong()) })
}
