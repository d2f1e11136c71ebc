/*
 * Shows a dialog where the user edits a repeat rule (how often, every how many periods, an
 * optional end date and, for non-daily frequencies, the weekdays) and hands the result back as an
 * "RRULE:" string. The caller passes the starting rule and the earliest end date through
 * setArguments and registers setOnRecurrenceSetListener before showing it. onCreateView fills the
 * form from saved state, from the rule argument, or from defaults. createFrequencyMenu stores the
 * chosen RecurrenceFrequency in frequencyEdit's tag, which enableDayGroup, enableForm,
 * onSaveInstanceState and attemptReturnConfig all read. Save and Cancel both go through
 * attemptReturnConfig, which either reports a validated rule, reports null, or keeps the dialog
 * open with field errors.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.EditText
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import com.daltavo.skedway.Constants
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.RecurrenceFrequency
import com.daltavo.skedway.ui.widget.sk.SkToolbar
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.utils.DateUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.util.GregorianCalendar
import java.util.TimeZone
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * A dialog that allows the high-level configuration of a [RecurrenceRule].
 */
class RecurrenceConfigDialog : AbstractFieldDialog()
{
    /**
     * Receives the finished rule text, or null on cancel; the default does nothing, so closing the
     * dialog without a registered listener has no effect beyond dismissing it.
     */
    private var selectListener: (String?) -> Unit = { }
    
    private lateinit var btnSave: MaterialButton
    private lateinit var btnCancel: MaterialButton
    private lateinit var intervalLayout: TextInputLayout
    private lateinit var intervalEdit: EditText
    private lateinit var frequencyEdit: EditText
    private lateinit var untilCalendar: CalendarView
    private lateinit var daysLabel: MaterialTextView
    private lateinit var daysGroup: ChipGroup
    private lateinit var sundayChip: Chip
    private lateinit var mondayChip: Chip
    private lateinit var tuesdayChip: Chip
    private lateinit var wednesdayChip: Chip
    private lateinit var thursdayChip: Chip
    private lateinit var fridayChip: Chip
    private lateinit var saturdayChip: Chip
    /**
     * Stays true until Cancel is pressed; attemptReturnConfig then takes the null path instead of
     * building a rule.
     */
    private var isValidRecurrence = true
    /**
     * Set when an end date comes from saved state or the rule argument, or when the user picks one
     * in the calendar; decides whether UNTIL is written.
     */
    private var hasUntil = false
    /**
     * Calendar date right after the minimum date was applied; a later date that differs from it
     * also counts as a chosen end date.
     */
    private var openedUntil = 0L
    
    //
    // Dialog Configuration
    //
    
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // intervalEdit exists here because onCreateView has already run.
        AndroidUtils.hideSoftKeyboard(intervalEdit)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.dialog_recurrence_config,
                                    container, false)
        val context = inflater.context
        
        val toolbar: SkToolbar = view.findViewById(R.id.toolbar)
        toolbar.setTitle(getString(R.string.title_configure_recurrence),
                         getString(R.string.key_recurrence))
        toolbar.onButtonListener { dismiss() }
        
        intervalLayout = view.findViewById(R.id.interval_layout)
        intervalEdit = view.findViewById(R.id.interval_edit)
        frequencyEdit = view.findViewById(R.id.frequency_edit)
        
        untilCalendar = view.findViewById(R.id.until_calendar)
        // Without arguments the earliest selectable end date is the current time.
        untilCalendar.minDate = arguments?.getLong(ARG_MIN_DATE)
            ?: System.currentTimeMillis()
        openedUntil = untilCalendar.date
        
        // Rebuilds the picked day as epoch millis; both the callback and Calendar.set use
        // zero-based months, and the hour and minute are the current ones because the calendar
        // starts at now.
        untilCalendar.setOnDateChangeListener { _, year, month, day ->
            val tempCalendar = GregorianCalendar()
            tempCalendar.set(year, month, day)
            untilCalendar.date = tempCalendar.timeInMillis
            hasUntil = true
        }
        
        daysLabel = view.findViewById(R.id.days_label)
        daysGroup = view.findViewById(R.id.days_group)
        sundayChip = view.findViewById(R.id.sunday_chip)
        mondayChip = view.findViewById(R.id.monday_chip)
        tuesdayChip = view.findViewById(R.id.tuesday_chip)
        wednesdayChip = view.findViewById(R.id.wednesday_chip)
        thursdayChip = view.findViewById(R.id.thursday_chip)
        fridayChip = view.findViewById(R.id.friday_chip)
        saturdayChip = view.findViewById(R.id.saturday_chip)
        
        btnSave = view.findViewById(R.id.recurrence_save_button)
        btnCancel = view.findViewById(R.id.recurrence_cancel_button)
        
        // Restored state wins over the rule argument so edits survive rotation; the frequency is
        // restored inside createFrequencyMenu from the same bundle.
        if (savedInstanceState != null)
        {
            intervalEdit.setText(savedInstanceState.getCharSequence(KEY_INTERVAL))
            // The until key is only saved when an end date was chosen, so its presence alone
            // restores hasUntil.
            hasUntil = savedInstanceState.containsKey(KEY_UNTIL)
            if (hasUntil)
            {
                untilCalendar.date = savedInstanceState.getLong(KEY_UNTIL)
            }
            sundayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_SUN)
            mondayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_MON)
            tuesdayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_TUE)
            wednesdayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_WED)
            thursdayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_THU)
            fridayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_FRI)
            saturdayChip.isChecked = savedInstanceState.getBoolean(KEY_DAY_SAT)
            createFrequencyMenu(context, savedInstanceState)
        }
        else
        {
            val rruleArg =
                arguments?.getString(ARG_RRULE)
            var recur: RecurrenceRule? = null
            // With no rule argument the form keeps its layout defaults and the frequency falls
            // back to daily.
            if (!rruleArg.isNullOrEmpty())
            {
                recur = RecurrenceRule(rruleArg)
                intervalEdit.setText(recur.interval.toString())
                if (recur.until != null)
                {
                    val untilTs = recur.until.timestamp
                    val tz = TimeZone.getDefault()
                    untilCalendar.date = DateUtils.utc(untilTs, tz)
                    hasUntil = true
                }
    
                // Only the weekday of each BYDAY entry is used; an ordinal such as the 2 in 2MO is
                // dropped, and entries with no weekday are skipped.
                if (!recur.byDayPart.isNullOrEmpty())
                {
                    for (byDay in recur.byDayPart)
                    {
                        when (byDay?.weekday)
                        {
                            Weekday.SU -> sundayChip.isChecked = true
                            Weekday.MO -> mondayChip.isChecked = true
                            Weekday.TU -> tuesdayChip.isChecked = true
                            Weekday.WE -> wednesdayChip.isChecked = true
                            Weekday.TH -> thursdayChip.isChecked = true
                            Weekday.FR -> fridayChip.isChecked = true
                            Weekday.SA -> saturdayChip.isChecked = true
                            else       -> {}
                        }
                    }
                }
            }
            
            // Called in both branches because it sets frequencyEdit's tag, which enableDayGroup
            // and enableForm below cast and read.
            createFrequencyMenu(context, savedInstanceState, recur)
        }
        
        btnSave.setOnClickListener {
            AndroidUtils.hideSoftKeyboard(intervalEdit)
            attemptReturnConfig()
        }
        
        btnCancel.setOnClickListener {
            // Marks the result as no recurrence; the flag is not reset because the dialog is
            // dismissed straight after.
            isValidRecurrence = false
            attemptReturnConfig()
        }
        
        // Applies the daily/non-daily rule to the chips once the loaded frequency is known, so a
        // restored daily rule hides and clears any day selection.
        enableDayGroup()
        enableForm()
        
        return view
    }
    
    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        
        // Relies on createFrequencyMenu having stored a RecurrenceFrequency in the tag.
        val frequency = frequencyEdit.tag as RecurrenceFrequency
        
        outState.putCharSequence(KEY_INTERVAL, intervalEdit.text)
        outState.putParcelable(KEY_FREQUENCY, frequency)
        // Same test as attemptReturnConfig, so an end date survives rotation exactly when it would
        // have been written to the rule.
        if (hasUntil || untilCalendar.date != openedUntil)
        {
            outState.putLong(KEY_UNTIL, untilCalendar.date)
        }
        outState.putBoolean(KEY_DAY_SUN, sundayChip.isChecked)
        outState.putBoolean(KEY_DAY_MON, mondayChip.isChecked)
        outState.putBoolean(KEY_DAY_TUE, tuesdayChip.isChecked)
        outState.putBoolean(KEY_DAY_WED, wednesdayChip.isChecked)
        outState.putBoolean(KEY_DAY_THU, thursdayChip.isChecked)
        outState.putBoolean(KEY_DAY_FRI, fridayChip.isChecked)
        outState.putBoolean(KEY_DAY_SAT, saturdayChip.isChecked)
    }
    
    //
    // Public Methods
    //
    
    /**
     * Sets the arguments needed for the initialisation of the dialog.
     *
     * @param rrule the recurrence rule to configure upon
     * @param minDate the minimum date allowed for the end range
     */
    fun setArguments(rrule: String?, minDate: Long)
    {
        // The minimum date is always stored, so onCreateView only falls back to the current time
        // when setArguments was never called.
        val args = bundleOf(
            ARG_MIN_DATE to minDate
        )
        
        if (!rrule.isNullOrEmpty())
        {
            // The RecurrenceRule parser takes the rule body without the property name, so
            // "RRULE:FREQ=WEEKLY;INTERVAL=2" is stored as "FREQ=WEEKLY;INTERVAL=2";
            // attemptReturnConfig puts the prefix back on the result.
            val rule = when {
                rrule.startsWith("RRULE:") ->
                    rrule.substring("RRULE:".length)
                
                else -> rrule
            }
            
            args.putString(ARG_RRULE, rule)
        }
        
        super.setArguments(args)
    }
    
    /**
     * Sets a listener for when the user returns a recurrence.
     *
     * @param listener the listener to set
     */
    fun setOnRecurrenceSetListener(
        listener: (String?) -> Unit
    )
    {
        selectListener = listener
    }
    
    //
    // Private Methods
    //
    
    /**
     * Setup the frequency menu.
     *
     * @param context the current [Context]
     * @param savedInstance a possible saved instance to restore state
     * @param recur a possible rule whose frequency is preselected
     */
    private fun createFrequencyMenu(
        context: Context,
        savedInstance: Bundle?,
        recur: RecurrenceRule? = null
    )
    {
        // Frequency to preselect: the saved one after rotation, otherwise the loaded rule's, with
        // daily when neither gives one.
        val code = if (savedInstance != null)
        {
            val frequency =
                savedInstance.getParcelable<RecurrenceFrequency>(KEY_FREQUENCY)
            
            frequency?.code ?: Freq.DAILY
        }
        else
        {
            recur?.freq ?: Freq.DAILY
        }
        
        val menuContext = ContextThemeWrapper(context, R.style.PopupMenu)
        val menu = PopupMenu(menuContext, frequencyEdit)
        // Each item carries the frequency in its Intent extra, so the click only has to read it
        // back; the day chips are then shown or cleared to match.
        menu.setOnMenuItemClickListener {
            
            val freq: RecurrenceFrequency? =
                it.intent?.getParcelableExtra(EXTRA_FREQUENCY)
            
            if (freq != null)
            {
                frequencyEdit.setText(freq.name)
                frequencyEdit.tag = freq
            }
            
            enableDayGroup()
            
            true
        }
        
        val menuItemArray = menu.menu
        // Adds one menu item per frequency and preselects the one whose code matches, which is
        // what sets frequencyEdit's tag; the tag is only set when some entry's code matches.
        for (frequency in RecurrenceFrequency.getArray(context).filterNotNull())
        {
            val intent = Intent()
            intent.putExtra(EXTRA_FREQUENCY, frequency)
            menuItemArray.add(frequency.name).intent = intent
            
            if (frequency.code == code)
            {
                frequencyEdit.setText(frequency.name)
                frequencyEdit.tag = frequency
            }
        }
        
        frequencyEdit.setOnClickListener { menu.show() }
    }
    
    /**
     * Enables or disables the [daysGroup] according to the configured
     * frequency.
     */
    private fun enableDayGroup()
    {
        val frequency = frequencyEdit.tag as RecurrenceFrequency
        // Any frequency other than daily makes the days required, so the chips and label are shown
        // and enabled.
        if (frequency.code != Freq.DAILY)
        {
            sundayChip.isEnabled = true
            mondayChip.isEnabled = true
            tuesdayChip.isEnabled = true
            wednesdayChip.isEnabled = true
            thursdayChip.isEnabled = true
            fridayChip.isEnabled = true
            saturdayChip.isEnabled = true
            
            daysLabel.visibility = View.VISIBLE
            daysGroup.visibility = View.VISIBLE
        }
        else
        {
            // For daily the chips are unchecked as well as hidden, so a rule built after switching
            // to daily never carries BYDAY.
            daysLabel.visibility = View.GONE
            daysGroup.visibility = View.GONE
            
            sundayChip.isChecked = false
            sundayChip.isEnabled = false
            mondayChip.isChecked = false
            mondayChip.isEnabled = false
            tuesdayChip.isChecked = false
            tuesdayChip.isEnabled = false
            wednesdayChip.isChecked = false
            wednesdayChip.isEnabled = false
            thursdayChip.isChecked = false
            thursdayChip.isEnabled = false
            fridayChip.isChecked = false
            fridayChip.isEnabled = false
            saturdayChip.isChecked = false
            saturdayChip.isEnabled = false
        }
    }
    
    /**
     * Enables or disables form input fields based on the frequency selected.
     */
    private fun enableForm()
    {
        intervalEdit.isEnabled = true
        frequencyEdit.isEnabled = true
        untilCalendar.isEnabled = true
    
        // Nullable cast here, so a missing tag leaves the chips enabled instead of failing.
        val frequency = frequencyEdit.tag as RecurrenceFrequency?
        val enableDaysChips = frequency?.code != Freq.DAILY
    
        sundayChip.isEnabled = enableDaysChips
        mondayChip.isEnabled = enableDaysChips
        tuesdayChip.isEnabled = enableDaysChips
        wednesdayChip.isEnabled = enableDaysChips
        thursdayChip.isEnabled = enableDaysChips
        fridayChip.isEnabled = enableDaysChips
        saturdayChip.isEnabled = enableDaysChips
    }
    
    /**
     * Builds a recurrence rule and returns it to the selection listener or sets
     * the recurrence to 'null'.
     */
    private fun attemptReturnConfig()
    {
        // Validates the form and either reports the rule and closes, or marks the bad fields and
        // leaves the dialog open.
        if (isValidRecurrence)
        {
            // read user input
            val frequency = frequencyEdit.tag as RecurrenceFrequency
            val freq = frequency.code
            
            var interval: Int? = null
            
            // Chips are read in Sunday to Saturday order, so that is the order of the BYDAY
            // entries; ordinal 0 means any such weekday, not the nth one.
            val byDay = ArrayList<RecurrenceRule.WeekdayNum>()
            if (sundayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.SU))
            }
            if (mondayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.MO))
            }
            if (tuesdayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.TU))
            }
            if (wednesdayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.WE))
            }
            if (thursdayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.TH))
            }
            if (fridayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.FR))
            }
            if (saturdayChip.isChecked)
            {
                byDay.add(RecurrenceRule.WeekdayNum(0, Weekday.SA))
            }
            
            // validate user input and notify with any error(s)
            var requestFocus: View? = null
            
            // Errors from an earlier attempt are cleared before the new checks.
            intervalLayout.error = null
            daysLabel.error = null
            
            try
            {
                // Empty or non-numeric text throws and is reported as required; a parsed value
                // such as 0 or -3 gets the positive-number error instead.
                interval = intervalEdit.text.toString().toInt()
                if (interval < 1)
                {
                    intervalLayout.error =
                        getString(R.string.error_field_number_positive)
                    requestFocus = intervalEdit
                }
            }
            catch (exception: Exception)
            {
                intervalLayout.error =
                    getString(R.string.error_field_required)
                requestFocus = intervalEdit
            }
            
            // Checked after the interval, so when both fail focus lands on the days label, the
            // last one assigned.
            if (freq != Freq.DAILY && byDay.isEmpty())
            {
                daysLabel.error = getString(R.string.error_field_required)
                requestFocus = daysLabel
            }
            
            // Any error returns before dismiss, which keeps the dialog open for correction.
            if (requestFocus != null)
            {
                requestFocus.requestFocus()
                return
            }
            
            // build the recurrence rule
            val recur = RecurrenceRule(freq)
            // Not null here: every path that leaves interval unset also sets requestFocus and
            // returned above.
            recur.interval = interval!!
            if (hasUntil || untilCalendar.date != openedUntil)
            {
                // The calendar millis are wrapped as a DateTime in the Constants.UTC zone.
                recur.until = DateTime(Constants.UTC, untilCalendar.date)
            }
            // Left unset when no chip is checked, which after validation only happens for daily.
            if (byDay.isNotEmpty())
            {
                recur.byDayPart = byDay
            }
            
            // return the rruleparams to the selection listener
            selectListener("RRULE:$recur")
        }
        else
        {
            // inform the recurrence listener that no recurrence was set
            selectListener(null)
        }
        
        // Reached by both the saved and cancelled paths; validation failures returned before this
        // point.
        AndroidUtils.hideSoftKeyboard(frequencyEdit)
        dismiss()
    }
    
    
    /**
     * ARG_ keys belong to the arguments bundle from setArguments, EXTRA_FREQUENCY to the menu item
     * intents, and KEY_ keys to the saved instance state.
     */
    companion object
    {
        private const val ARG_MIN_DATE = "com.daltavo.skedway.ARG_MIN_DATE"
        private const val ARG_RRULE = "com.daltavo.skedway.ARG_RRULE"
        private const val EXTRA_FREQUENCY =
            "com.daltavo.skedway.EXTRA_FREQUENCY"
        private const val KEY_RECURRENCE = "recurrence"
        private const val KEY_INTERVAL = "interval"
        private const val KEY_FREQUENCY = "frequency"
        private const val KEY_UNTIL = "until"
        private const val KEY_DAY_SUN = "daySun"
        private const val KEY_DAY_MON = "dayMon"
        private const val KEY_DAY_TUE = "dayTue"
        private const val KEY_DAY_WED = "dayWed"
        private const val KEY_DAY_THU = "dayThu"
        private const val KEY_DAY_FRI = "dayFri"
        private const val KEY_DAY_SAT = "daySat"
    }
}
