/*
 * Applies the date picked in a MaterialDatePicker to the booking by updating scheduling.startDate
 * through DateUtils and making endDate a copy of it. It then shows the date and hour on the
 * fragment and calls prepareIntervalFilters with initDate. initDate is the start when that is
 * still in the future, and otherwise the next half-hour mark from now.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.os.Bundle

import androidx.transition.TransitionManager

import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.utils.DateUtils
import com.google.android.material.datepicker.MaterialDatePicker

import java.sql.Time
import java.util.Calendar
import java.util.Date

internal class BookingWizard1FragmentOpenDatePickerClosure(
    private val picker: MaterialDatePicker<Long>,
    private val scheduling: Scheduling,
    private val prefs: SkedwayPreferences,
    private val fragment: BookingWizard1Fragment,
    private val activity: BookingWizardActivity,
    private val savedInstanceState: Bundle?
) : Function1<Long?, Unit> {
    /**
     * The argument is not read. The date comes from picker.selection, and nothing happens when
     * that or scheduling.startDate is null.
     */
    override fun invoke(selectedDate: Long?) {
        picker.selection?.let { dateInMillis ->
            val localDateInMillis = dateInMillis - ((scheduling.timezone?.getOffset(dateInMillis) ?: 0))
            scheduling.startDate?.let {
                DateUtils.updateDate(it, localDateInMillis)
                // after updating the date, we check if the date is today or not.
                // If it is not, we set the time to the default start time.
                Calendar.getInstance().apply { timeInMillis = localDateInMillis }.run {
                    if (!DateUtils.isToday(this)) {
                        prefs.userWorkDayStart.let { workDayStart ->
                            val defaultStartTime = Time.valueOf(workDayStart ?: "08:00:00")
                            DateUtils.updateTime(it, defaultStartTime, false)
                        }
                    }
                }
                // A clone, so later changes to the start calendar do not also move endDate.
                scheduling.endDate = it.clone() as Calendar

                TransitionManager.beginDelayedTransition(fragment.dateTimeLayout)
                fragment.dateText.text = it.time.format(FormatDate.date).capitalize()
                if (it.time.after(Date())) {
                    fragment.hourText.text = fragment.hourFormatter.format(it)
                    fragment.initDate = it
                    fragment.prepareIntervalFilters(activity.typeId, savedInstanceState, false, fragment.initDate)
                } else {
                    Calendar.getInstance().run {
                        // Rounds now up to the next half hour: 14:45 becomes 15:00, 14:20 becomes
                        // 14:30, and exactly 14:30 stays. Only initDate takes this value;
                        // startDate is left as set above.
                        if (get(Calendar.MINUTE) > 30) {
                            add(Calendar.HOUR_OF_DAY, 1)
                            set(Calendar.MINUTE, 0)
                        } else {
                            set(Calendar.MINUTE, 30)
                        }
                        set(Calendar.SECOND, 0)
                        fragment.hourText.text = fragment.hourFormatter.format(this)
                        fragment.initDate = this
                    }
                    fragment.prepareIntervalFilters(activity.typeId, savedInstanceState, false, fragment.initDate)
                }
            }
        }
    }
}
