/*
 * Runs the first step of a booking wizard, where the user picks the date, start time, recurrence,
 * duration chip, attendees and the site, building and floor, then goes on to a map or list step.
 * onCreateView binds the views and click handlers. onActivityCreated then reads the scheduling and
 * type from the host activity and starts loading sites. Each load feeds the next: the site
 * observer builds the site menu and duration chips and asks for buildings, and the building
 * observer builds its menu and asks for floors. The chosen ids, initDate and the chip tags are
 * shared between these steps. stepForward turns the checked chip into an end date and checks it
 * against bookings and the site's closing time. goToNextStep then hands the ids to the activity
 * and navigates.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getHourPattern
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.BuildingListViewModel
import com.daltavo.skedway.model.CompanySiteListViewModel
import com.daltavo.skedway.model.FloorListViewModel
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.Site
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.features.booking.activity.AbstractBookingActivity
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.widget.CustomPeriodDialog
import com.daltavo.skedway.ui.widget.sk.SkButtonWithIcon
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.DateUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.round

/**
 * Every cast of activity here is to BookingWizardActivity, so this fragment only works in that
 * host; onCreateView throws ClassCastException in any other.
 */
class BookingWizard1Fragment : Fragment() {

    // region Properties

    private val companySiteViewModel: CompanySiteListViewModel by viewModels()
    /**
     * The site, floor and building list models are scoped to this fragment through viewModels();
     * bookingViewModel comes from Koin's viewModel() instead.
     */
    private val floorListViewModel: FloorListViewModel by viewModels()
    private val buildingListViewModel: BuildingListViewModel by viewModels()
    private val bookingViewModel: BookingViewModel by viewModel()

    // region local data
    private lateinit var pref: SkedwayPreferences
    private lateinit var dateFormatter: DateFormatter
    /**
     * Formats the start time shown in hourText when the view is first filled.
     */
    internal lateinit var hourFormatter: DateFormatter
    // endregion

    internal lateinit var type: SkType

    private var siteList: List<Site>? = null
    private var buildingList: List<Building>? = null
    private var floorList: List<Floor>? = null

    private lateinit var toolbar: ComposeView

    internal lateinit var dateTimeLayout: ViewGroup
    private lateinit var attendeesLayout: ViewGroup

    internal lateinit var dateText: TextView
    internal lateinit var hourText: TextView
    private lateinit var recurrenceText: TextView

    private lateinit var attendeesText: TextView
    private lateinit var attendeeGroup: ChipGroup
    private lateinit var intervalGroup: ChipGroup

    private lateinit var siteLayout: TextInputLayout
    private lateinit var siteEdit: TextInputEditText

    private lateinit var buildingLayout: TextInputLayout
    private lateinit var buildingEdit: TextInputEditText

    private lateinit var floorLayout: TextInputLayout
    private lateinit var floorEdit: TextInputEditText

    private lateinit var btnMap: SkButtonWithIcon
    private lateinit var btnList: SkButtonWithIcon

    private lateinit var bookingLayout: ConstraintLayout

    /**
     * Built on first use, because requireContext() only works once the fragment is attached. The
     * dialog's result goes to setCustomChipChecked.
     */
    private val customPeriodDialog: CustomPeriodDialog by lazy {
        CustomPeriodDialog(requireContext()) { hour, minute, totalMinutes ->
            setCustomChipChecked(hour, minute, totalMinutes)
        }
    }
    /**
     * Duration in minutes from the last getPeriodIntervalChip run; it is rounded into the all-day
     * chip's tag. The isPast branch does not assign it, so that branch keeps the previous value.
     */
    private var minutes = 0f

    // region Filter properties
    private var selectedSiteId = -1
    /**
     * Read by getPeriodIntervalChip, is24Hours and stepForward for workday and opening hours.
     * Until createSiteFilters picks a site it is an empty Site().
     */
    private var selectedSite = Site()
    /**
     * -1 means no building chosen yet; the value is copied to the activity in goToNextStep.
     */
    private var selectedBuildingId = -1
    private var selectedBuilding = Building()
    /**
     * -1 means no floor chosen yet; createFloorFilters sets it from preferences or the first
     * floor.
     */
    private var selectedFloorId = -1
    private var selectedFloor = Floor()
    /**
     * Workday length in hours, derived in getPeriodIntervalChip and possibly halved.
     */
    private var period = 0
    // endregion

    // region Editable properties
    private lateinit var scheduling: Scheduling

    /**
     * Holds the same Calendar object as scheduling.startDate, set in onActivityCreated. So the
     * date picker's in-place edits to startDate show up here, and validateTimeSelection points it
     * back at that object.
     */
    internal lateinit var initDate: Calendar
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext() throws IllegalStateException when the fragment is not attached; the
        // error is only logged. In that case pref stays uninitialised, and onCreateView reads it.
        try {
            val context = requireContext()
            pref = SkedwayPreferences.getInstance(context)
            dateFormatter = DateFormatter.getInstance(context, DateFormatter.Format.DATE_WEEKDAY_EXT)
            hourFormatter = DateFormatter.getInstance(context, DateFormatter.Format.HOUR)
        } catch (e: IllegalStateException) {
            Log.e("SkedwayApp", "Error requesting context.", e)
        }
    }

    /**
     * Runs after onCreateView, so every lateinit view is bound before the texts below are written.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The nullable cast returns early only when no activity is attached; a host of another
        // type still throws.
        val activity = activity as BookingWizardActivity? ?: return

        scheduling = activity.scheduling
        type = activity.type

        scheduling.run {
            // The cast throws if the scheduling has no start date; every later use of initDate
            // relies on this assignment.
            initDate = startDate as Calendar
            startDate?.run {
                dateText.text = time.format(FormatDate.date).capitalize()
                hourText.text = hourFormatter.format(this)
            }
            recurrenceText.text = getRecurrencePhrase(activity)
        }

        activity.drawAttendeeList(attendeesText, attendeeGroup)

        // Types 1 and 4 never show attendees and type 2 always does. For any other type,
        // visibility follows type.allowsGuests.
        when (type.id.toInt()) {
            1, 4 -> attendeesLayout.gone()
            2 -> attendeesLayout.show()
            else -> attendeesLayout.show(type.allowsGuests)
        }

        attendeesLayout.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_ATTENDEES_CHIP_CLICKED)
            (activity as AbstractBookingActivity).openAttendeeSearch(attendeesText, attendeeGroup)
        }

        // The sites observer runs createSiteFilters before prepareIntervalFilters, so selectedSite
        // is already set when the workday and closing time are read for the default chip.
        companySiteViewModel.loadByTypeId(type.id)
        companySiteViewModel.sitesList.observe(viewLifecycleOwner) { sites ->
            siteList = sites
            createSiteFilters(sites, activity.hasProductFleet, savedInstanceState)
            prepareIntervalFilters(activity.typeId, savedInstanceState, true, initDate)
        }

        // first is the firstSelection flag, second the building list, and third asks for the first
        // building's floors to be loaded with firstSelection false. That request is sent after
        // createBuildingFilters, which may already have asked for floors itself.
        buildingListViewModel.buildingList.observe(viewLifecycleOwner) { triple ->
            buildingList = triple.second
            createBuildingFilters(triple.first, triple.second, activity.hasProductFleet)
            if (triple.third == true) {
                floorListViewModel.loadByBuilding(false, type.id, triple.second.first().id)
            }
        }

        // first is the firstSelection flag passed to createFloorFilters, and second is the floor
        // list.
        floorListViewModel.floorList.observe(viewLifecycleOwner) { pair ->
            floorList = pair.second
            createFloorFilters(pair.first, pair.second, activity.hasProductFleet)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_booking_1, container, false)
        val activity = activity as BookingWizardActivity
        // Also set here so that hideIntervals and other readers of type have it before
        // onActivityCreated runs.
        type = activity.type

        toolbar = view.findViewById(R.id.toolbar_compose_view)
        setupToolbar()

        dateTimeLayout = view.findViewById(R.id.date_time_layout)

        attendeesLayout = view.findViewById(R.id.attendees_layout)
        attendeesText = view.findViewById(R.id.attendees_text)
        attendeeGroup = view.findViewById(R.id.attendee_group)

        dateText = view.findViewById(R.id.date_text)
        dateText.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_DATE_CLICKED)
            // The bundle captured here is passed through the pickers to prepareIntervalFilters.
            // When it is non-null, a later date or time change re-checks the saved chip instead of
            // computing a new one.
            openDatePicker(savedInstanceState)
        }
        hourText = view.findViewById(R.id.hour_text)
        hourText.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_TIME_CLICKED)
            openHourPicker(savedInstanceState)
        }

        recurrenceText = view.findViewById(R.id.recurrence_text)
        recurrenceText.setOnClickListener {
            activity.openRecurrenceOptions(recurrenceText)
        }

        intervalGroup = view.findViewById(R.id.interval_group)

        siteEdit = view.findViewById(R.id.site_edit)
        siteLayout = view.findViewById(R.id.site_layout)
        buildingEdit = view.findViewById(R.id.building_edit)
        buildingLayout = view.findViewById(R.id.building_layout)
        floorEdit = view.findViewById(R.id.floor_edit)
        floorLayout = view.findViewById(R.id.floor_layout)
        btnMap = view.findViewById(R.id.buttonMap)
        btnList = view.findViewById(R.id.buttonList)

        bookingLayout = view.findViewById(R.id.bookingLayout)

        recurrenceText.visibility = View.VISIBLE

        // Both buttons are made unclickable to block a second tap while loading. activeButtons
        // re-enables them when a dialog stops the flow.
        btnList.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_LIST_BUTTON_CLICKED)
            btnList.isClickable = false
            btnMap.isClickable = false
            // goToNextScreen and goToNextStep read this flag to choose between the map and the
            // list destination.
            activity.useMap = false
            stepForward(btnList)
        }
        // Without this product flag the map button gets no click listener, so tapping it does
        // nothing.
        if (pref.hasProduct3Deeway()) {
            btnMap.setOnClickListener {
                Analytics.trackEvent(AnalyticsText.BOOKING_MAP_BUTTON_CLICKED)
                btnList.isClickable = false
                btnMap.isClickable = false
                activity.useMap = true
                stepForward(btnMap)
            }
        }

        if (null != savedInstanceState) {
            // Restored from KEY_TIME_VISIBILITY with GONE as the default; onSaveInstanceState
            // writes only KEY_INTERVAL.
            recurrenceText.visibility = savedInstanceState.getInt(KEY_TIME_VISIBILITY, View.GONE)
        } else {
            recurrenceText.visibility = View.VISIBLE
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // intervalGroup is lateinit. If the state is saved before onCreateView bound it, the
        // access throws, and the error is printed instead of crashing.
        runCatching {
            outState.putInt(KEY_INTERVAL, intervalGroup.checkedChipId)
        }.onFailure { println(it) }
    }

    // region UI functions

    private fun setupToolbar() {
        toolbar.apply {
            // With this strategy the composition is disposed when the view tree's lifecycle owner
            // is destroyed, which follows the fragment's view lifecycle rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MaterialTheme {
                    BookingWizard1FragmentSetupToolbarClosure1x1x1(this@BookingWizard1Fragment)()
                }
            }
        }
    }

    /**
     * Called after a dialog or a cancel so the user can tap map or list again after stepForward
     * disabled both.
     */
    fun activeButtons() {
        btnMap.isClickable = true
        btnList.isClickable = true
    }

    /**
     * Sets chip visibility for the type, then checks a chip, then reinstalls the click and change
     * listeners. It is called again on every site, date or time change, so a listener set here
     * replaces the earlier one.
     */
    internal fun prepareIntervalFilters(typeId: Int, savedInstanceState: Bundle?, isInit: Boolean, startDate: Calendar) {
        val activity = activity as BookingWizardActivity

        with(intervalGroup) {
            // Types 1 and others hide the odd 3h, 5h and 7h chips and show all-day per
            // type.allDayEvent. Type 2 keeps the hourly chips but hides 6h, 8h, 10h and all-day.
            if (typeId == 1) {
                hideIntervals()
            } else if (typeId == 2) {
                // start with each hour and expand as necessary
                findViewById<View>(R.id.interval_6h).gone()
                findViewById<View>(R.id.interval_8h).gone()
                findViewById<View>(R.id.interval_10h).gone()
                findViewById<View>(R.id.all_day_interval).gone()
            } else {
                hideIntervals()
            }
        }

        // Kotlin evaluates the default argument before the call, so getPeriodIntervalChip always
        // runs here. That updates period, minutes and the all-day chip tag even when the intent
        // carries deskChipID.
        var deskChipID = activity.intent.getIntExtra(
            "deskChipID", getPeriodIntervalChip(startDate)
        )
        var deskMinutes = activity.intent.getIntExtra("deskMinutes", 0)
        var deskIsCustom = activity.intent.getBooleanExtra("deskIsCustom", false)

        if (null != savedInstanceState) {
            // The saved id comes from onSaveInstanceState; getInt returns 0 when the key is
            // absent.
            intervalGroup.check(savedInstanceState.getInt(KEY_INTERVAL))
        } else {
            intervalGroup.check(
                when (typeId) {
                    // Type 1 calls getPeriodIntervalChip again with the same start date, so the
                    // chip matches the site's current hours, not the intent.
                    1 -> getPeriodIntervalChip(startDate)
                    2 -> R.id.interval_1h
                    4 -> deskChipID
                    else -> {
                        if (type.allDayEvent) {
                            deskChipID
                        } else {
                            R.id.interval_1h // Default
                        }
                    }
                }
            )
            // Rebuilds the custom chip's label and tag from the stored minutes; for example 90
            // gives hour 1 and minute 30. With 0 minutes, setCustomChipChecked takes its fallback
            // branch.
            if (deskIsCustom) {
                val (hour, minute) = getTime(deskMinutes)
                setCustomChipChecked(hour, minute, deskMinutes)
            }
        }

        intervalGroup.findViewById<Chip>(R.id.custom_interval).setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_CUSTOM_PERIOD_SELECTED)
            customPeriodDialog.show(true)
        }

        intervalGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.all_day_interval) {
                Analytics.trackEvent(AnalyticsText.BOOKING_ALL_DAY_PERIOD_SELECTED)
            } else {
                Analytics.trackEvent(AnalyticsText.BOOKING_PERIOD_SELECTED)
            }
            val editor = pref.editor
            // getSelectedId returns null when the id is not a chip in this group. For example,
            // View.NO_ID after a clear gives null, and then nothing is stored.
            getSelectedId(checkedId)?.let {
                editor.putInt("lastSchedulingDeskPeriod", it)
            }
        }
    }

    /**
     * Only changes visibility, so chips hidden here stay hidden until getInterval or another call
     * shows them.
     */
    private fun hideIntervals() {
        with(intervalGroup) {
            findViewById<View>(R.id.interval_3h).gone()
            findViewById<View>(R.id.interval_5h).gone()
            findViewById<View>(R.id.interval_7h).gone()
            findViewById<View>(R.id.all_day_interval)
                .show(type.allDayEvent)
        }
    }

    private fun getSelectedId(id: Int): Int? = intervalGroup.findViewById<Chip>(id)?.id

    /**
     * Null input gives null, so callers that get no closing time treat the site as having none.
     */
    private fun getStartDateGMTLocal(date: String?): Calendar? =
        date?.toCalendar()

    /**
     * Works out the default duration chip and its minutes for a start date. The hour part of the
     * site's workday is the period, or 8 when it is blank; a userTimeSlot of 1 halves it rounding
     * up, so "09:00" gives 9 and then 5. The site's closing time is moved onto the start's day.
     * The end is the start plus the period. Returns interval_0h when that closing time has passed.
     * Otherwise the end is capped at closing. For example, 14:00 plus 8h against an 18:00 close
     * gives 240 minutes on the all-day chip.
     */
    private fun getPeriodIntervalChip(startDate: Calendar): Int {
        val skedwayPreferences = SkedwayPreferences.getInstance(requireContext())
        val workdayHours = selectedSite.workday?.split(":")?.firstOrNull()
        // Anything before the first colon must parse as an Int, or toInt() throws
        // NumberFormatException.
        period = if (workdayHours.isNullOrBlank()) 8 else workdayHours.toInt()

        if (skedwayPreferences.userTimeSlot == 1) {
            period = ceil(period.toDouble() / 2).toInt()
        }

        val startDateGMTLocal = getStartDateGMTLocal(selectedSite.closingDateTimeUTC)
            ?.apply {
                set(DAY_OF_MONTH, startDate.get(DAY_OF_MONTH))
                set(MONTH, startDate.get(MONTH))
                set(YEAR, startDate.get(YEAR))
            }

        // Works on a clone so the start date shared with scheduling and initDate is not moved.
        val endDate = (startDate.clone() as Calendar).apply {
            add(HOUR, period)
        }

        // The closing time is compared on the start's day, so a start tomorrow is not past even if
        // today's closing time is.
        val isPast = startDateGMTLocal?.time?.before(Date()) == true

        return when {
            isPast -> {
                R.id.interval_0h
            }
            is24Hours() -> {
                // For a 24-hour site the duration is the full period in minutes; for example a
                // period of 8 gives 480.
                minutes = DateUtils.diffInMinutes(startDate, endDate)

                if (skedwayPreferences.userTimeSlot == 1) {
                    getInterval(period)
                } else {
                    R.id.all_day_interval
                }
            }
            // The end runs past closing, so the duration is cut to the minutes from start to
            // closing and the all-day chip is picked.
            startDateGMTLocal != null && endDate.time.after(startDateGMTLocal.time) -> {
                minutes = if (startDateGMTLocal != null) {
                    DateUtils.diffInMinutes(startDate, startDateGMTLocal)
                } else {
                    0f
                }
                R.id.all_day_interval
            }
            else -> {
                // Compute duration in minutes between startDate and endDate
                minutes = DateUtils.diffInMinutes(startDate, endDate)
                if (skedwayPreferences.userTimeSlot == 1) {
                    getInterval(period)
                } else {
                    R.id.all_day_interval
                }
            }
        }.also {
            intervalGroup.run {
                // stepForward reads this tag as the duration when the all-day chip is checked, so
                // it must be kept in step with minutes.
                findViewById<Chip>(R.id.all_day_interval).tag = round(minutes).toInt().toString()
            }
        }
    }

    /**
     * A site counts as 24-hour only when opening formats to exactly "00:00:00" and closing to
     * "23:59:00" in the site's own time zone. A missing time formats to null and yields false.
     */
    internal fun is24Hours(): Boolean {

        val openingTime = selectedSite.openingDateTimeUTC
        val closingTime = selectedSite.closingDateTimeUTC

        val resultOpening = getDateTimeGMTLocal(openingTime)?.format(
            FormatDate.hourSave,
            TimeZone.getTimeZone(selectedSite.timezone)
        )
        val resultClosing = getDateTimeGMTLocal(closingTime)?.format(
            FormatDate.hourSave,
            TimeZone.getTimeZone(selectedSite.timezone)
        )

        val isOpening24Hours = (resultOpening == "00:00:00")
        val isClosing24Hours = (resultClosing == "23:59:00")

        if (isOpening24Hours && isClosing24Hours) return true

        return false
    }

    /**
     * Maps whole hours to chip ids, and any value outside 1 to 10 gives interval_0h. For the odd
     * values 3, 5 and 7 it shows that chip and hides the even chip below it. So a period of 5
     * hides 4h and leaves 5h checked.
     */
    private fun getInterval(period: Int): Int {
        return when (period) {
            1 -> R.id.interval_1h
            2 -> R.id.interval_2h
            3 -> {
                with(intervalGroup) {
                    findViewById<View>(R.id.interval_3h).show()
                    findViewById<View>(R.id.interval_2h).gone()
                }
                R.id.interval_3h
            }
            4 -> R.id.interval_4h
            5 -> {
                with(intervalGroup) {
                    findViewById<View>(R.id.interval_5h).show()
                    findViewById<View>(R.id.interval_4h).gone()
                }
                R.id.interval_5h
            }
            6 -> R.id.interval_6h
            7 -> {
                with(intervalGroup) {
                    findViewById<View>(R.id.interval_7h).show()
                    findViewById<View>(R.id.interval_6h).gone()
                }
                R.id.interval_7h
            }
            8 -> R.id.interval_8h
            9 -> R.id.interval_9h
            10 -> R.id.interval_10h
            else -> R.id.interval_0h
        }
    }

    /**
     * Splits total minutes into hours and remainder; 135 gives (2, 15).
     */
    private fun getTime(minutes: Int): Pair<Int, Int> {
        return Pair(minutes / 60, minutes % 60)
    }

    /**
     * A positive total puts a label and a minute tag on the custom chip. Zero hours or zero
     * minutes are left out of the label, so 45 gives only the minute part. A total of zero or less
     * re-checks a default chip by type, with 9h for type 1, the intent chip for type 4 and 1h
     * otherwise, and restores the placeholder label.
     */
    internal fun setCustomChipChecked(hour: Int, minute: Int, totalMinutes: Int) {
        val customChip = intervalGroup.findViewById<Chip>(R.id.custom_interval)

        if (totalMinutes > 0) {
            val hourScene = if (hour != 0) getString(R.string.h, hour) else ""
            val minuteScene = if (minute != 0) getString(R.string.m, minute) else ""

            customChip.text = getString(R.string.hour_minute, hourScene, minuteScene)
            // stepForward parses this tag as the booking length when the custom chip is checked.
            customChip.tag = totalMinutes.toString()
        } else {
            customPeriodDialog.show(false)
            val activity = activity as BookingWizardActivity

            val intentSchedulingDeskPeriod = activity.intent.getIntExtra("deskChipID", R.id.interval_9h)

            when (activity.typeId) {
                1 -> intervalGroup.check(R.id.interval_9h)
                4 -> intervalGroup.check(intentSchedulingDeskPeriod)
                else -> intervalGroup.check(R.id.interval_1h)
            }
            customChip.text = getString(R.string.define)
        }
    }

    /**
     * Fills the building menu and picks the shown building. Types 1, 2 and 4 prefer the building
     * saved in preferences, and other types take the first. If the preferred one is missing, the
     * first building is used. Any empty list reaches a first() call and ends in the catch, leaving
     * the fields unchanged.
     */
    private fun createBuildingFilters(firstSelection: Boolean?, buildings: List<Building>?, hasProductFleet: Boolean) {
        try {
            val buildingsList = buildings?.toMutableList()
            val buildings = buildingsList ?: return
            val context = context ?: return
            selectedBuildingId = when (type.id.toInt()) {
                1, 2, 4 -> SkedwayPreferences.getInstance(requireContext()).currentBuildingId
                else -> buildings.first().id.toInt()
            }
            val popup = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu), buildingEdit)

            popup.setOnMenuItemClickListener { item ->
                Analytics.trackEvent(AnalyticsText.BOOKING_BUILDING_SELECTED)
                // Each menu item carries its Building in an Intent extra. Returning true below
                // consumes the click, so the menu does not try to start that Intent.
                item.intent?.getParcelableExtra<Building>(EXTRA_BUILDING)?.apply {
                    selectedBuildingId = id.toInt()
                    selectedBuilding = this

                    buildingEdit.setText(name)
                    buildingLayout.hint = getString(if (hasProductFleet) R.string.region else R.string.building)

                    // A manual choice reloads floors with firstSelection false, so
                    // createFloorFilters then selects the first floor.
                    floorListViewModel.loadByBuilding(false, type.id, id)
                }
                return@setOnMenuItemClickListener true
            }

            val menu: Menu = popup.menu
            val contains = buildings.any { it.id == selectedBuildingId.toLong() }

            if (contains) {
                for (x in buildings) {
                    menu.add(x.name).apply {
                        intent = Intent().apply {
                            putExtra(EXTRA_BUILDING, x)
                        }
                    }
                    if (x.id.toInt() == selectedBuildingId) {
                        buildingEdit.run {
                            setText(x.name)
                        }
                        buildingLayout.hint = if (hasProductFleet) {
                            getString(R.string.region)
                        } else {
                            getString(R.string.building)
                        }

                        selectedBuilding = x
                        selectedBuildingId = x.id.toInt()

                        // The initial load marks the floors as a first selection, so
                        // createFloorFilters may keep the floor saved in preferences.
                        floorListViewModel.loadByBuilding(true, type.id, x.id)
                    }
                }
            } else {
                for (x in buildings) {
                    menu.add(x.name).apply {
                        intent = Intent().apply {
                            putExtra(EXTRA_BUILDING, x)
                        }
                    }
                }
                val building = buildings.first()
                buildingEdit.run {
                    setText(building.name)
                }
                buildingLayout.hint = if (hasProductFleet) {
                    getString(R.string.region)
                } else {
                    getString(R.string.building)
                }

                selectedBuilding = building
                selectedBuildingId = building.id.toInt()

                floorListViewModel.loadByBuilding(true, type.id, building.id)
            }

            // Forces the first building when this emission is not a first selection or nothing was
            // matched. For type 1, 2 and 4 the earlier loop may already have requested floors for
            // another building.
            if (firstSelection == false || selectedBuildingId == -1) {
                if (buildings.isNotEmpty()) {
                    selectedBuildingId = buildings.first().id.toInt()
                    selectedBuilding = buildings.first()
                    buildingEdit.run {
                        setText(buildings.first().name)
                        tag = buildings.first()
                    }
                }
            }

            buildingEdit.setOnClickListener { popup.show() }
        } catch (e: Exception) {
            Log.i("SkedwayApp", e.message.toString())
        }
    }

    /**
     * Fills the floor menu and picks the shown floor. The copied list is sorted by id. Type 2
     * prefers currentFloorId and type 1 currentFloorIdDesk, each only if present in the list;
     * otherwise the first floor is used. An empty list throws in first() and is caught and logged.
     */
    private fun createFloorFilters(firstSelection: Boolean?, floors: List<Floor>?, hasProductFleet: Boolean) {
        try {
            val activity = activity as BookingWizardActivity? ?: return
            val floorsList = floors?.toMutableList()
            val floors = floorsList ?: return
            if (floors.size > 1) {
                floors.sortBy { it.id }
            }
            val context = context ?: return
            val skedwayPreferences = SkedwayPreferences.getInstance(requireContext())

            selectedFloorId = when {
                type.id.toInt() == 2 && floors.any { it.id.toInt() == skedwayPreferences.currentFloorId } -> skedwayPreferences.currentFloorId
                type.id.toInt() == 1 -> {
                    when {
                        floors.any { it.id.toInt() == skedwayPreferences.currentFloorIdDesk } -> skedwayPreferences.currentFloorIdDesk
                        else -> floors.first().id.toInt()
                    }
                }
                else -> {
                    floors.first().id.toInt()
                }
            }

            val popup = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu), floorEdit)

            popup.setOnMenuItemClickListener { item ->
                Analytics.trackEvent(AnalyticsText.BOOKING_FLOOR_SELECTED)
                item.intent?.getParcelableExtra<Floor>(EXTRA_FLOOR)?.apply {
                    selectedFloorId = id.toInt()
                    selectedFloor = this

                    floorEdit.setText(name)

                    floorLayout.hint = if (hasProductFleet) {
                        getString(R.string.base)
                    } else {
                        getString(R.string.floor)
                    }

                    // For rooms (type 2) the map button is hidden for a floor with id 0 and shown
                    // otherwise, with a transition on the layout.
                    if (activity.typeId == 2) {
                        TransitionManager.beginDelayedTransition(bookingLayout)
                        if (id.toInt() == 0) {
                            btnMap.gone()
                        } else {
                            btnMap.show()
                        }
                    }
                }
                return@setOnMenuItemClickListener true
            }

            val menu: Menu = popup.menu

            // Runs after selectedFloorId is chosen. The added entry is first in the menu but only
            // becomes selected through the reset branch below.
            setupSelectionAllFloors(activity, floors)

            for (x in floors) {
                menu.add(x.name).apply {
                    intent = Intent().apply {
                        putExtra(EXTRA_FLOOR, x)
                    }
                }
                if (x.id.toInt() == selectedFloorId) {
                    floorEdit.run {
                        setText(x.name)
                    }

                    floorLayout.hint = if (hasProductFleet) {
                        getString(R.string.base)
                    } else {
                        getString(R.string.floor)
                    }

                    selectedFloor = x
                    selectedFloorId = x.id.toInt()
                }
            }

            // Resets to the first floor, which can be the added all-floors entry, in these cases:
            // when this is not a first selection, when nothing matched, for type 3, or when the
            // all-floors preference is on at first selection.
            if (firstSelection == false || selectedFloorId == -1 ||
                (firstSelection == true && activity.typeId == 3) ||
                (firstSelection == true && pref.bookingRoomFilterAllFloors)
            ) {
                floorLayout.hint = if (hasProductFleet) {
                    getString(R.string.base)
                } else {
                    getString(R.string.floor)
                }

                if (floors.isNotEmpty()) {
                    selectedFloorId = floors.first().id.toInt()
                    selectedFloor = floors.first()
                    floorEdit.run {
                        setText(floors.first().name)
                        tag = floors.first()
                    }
                } else {
                    floorEdit.run {
                        setText("")
                        tag = null
                    }
                }

                if (activity.typeId == 2) {
                    btnMap.gone(pref.bookingRoomFilterAllFloors)
                }
            } else if (activity.typeId == 2) {
                btnMap.show()
            }

            floorEdit.setOnClickListener { popup.show() }
        } catch (e: Exception) {
            Log.i("SkedwayApp", e.message.toString())
        }
    }

    /**
     * For type 2 with the all-floors preference, puts an entry named from R.string.all at index 0
     * of the list passed in, which is the caller's local copy.
     */
    private fun setupSelectionAllFloors(activity: BookingWizardActivity, floors: MutableList<Floor>) {
        if (activity.typeId == 2 && pref.bookingRoomFilterAllFloors) {
            // Entry that stands for every floor of the building
            val floorZero = Floor().apply {
                this.name = getString(R.string.all)
            }
            floors.add(0, floorZero)
        }
    }

    /**
     * Fills the site menu from the current site id in preferences, falling back to the first site.
     * It then asks for that site's buildings, which starts the building and floor chain. An empty
     * list throws in first() and is caught.
     */
    private fun createSiteFilters(sites: List<Site>?, hasProductFleet: Boolean, savedInstanceState: Bundle?) {
        try {
            val sitesList = sites?.toMutableList()
            val sites = sitesList ?: return
            val context = context ?: return
            var selected = false
            selectedSiteId = SkedwayPreferences.getInstance(requireContext()).currentSiteId

            val popup = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu), siteEdit)

            popup.setOnMenuItemClickListener { item ->
                Analytics.trackEvent(AnalyticsText.BOOKING_SITE_SELECTED)
                item.intent?.getParcelableExtra<Site>(EXTRA_SITE)?.apply {
                    selectedSiteId = id.toInt()
                    selectedSite = this

                    siteLayout.hint = if (hasProductFleet) {
                        getString(R.string.prompt_country)
                    } else {
                        // The hint includes the site's hours from getOperation; a fleet product
                        // shows a country prompt instead.
                        getString(R.string.prompt_site, getOperation(this))
                    }

                    siteEdit.run {
                        setText(name)
                    }

                    buildingListViewModel.loadByCompanySite(false, type.id, id, true)
                    val activity = activity as BookingWizardActivity
                    // Site hours change the period, so the duration chips are recomputed. With a
                    // non-null saved bundle, the saved chip is re-checked instead.
                    prepareIntervalFilters(activity.typeId, savedInstanceState, false, initDate)
                }
                return@setOnMenuItemClickListener true
            }

            val menu: Menu = popup.menu

            for (x in sites) {
                menu.add(x.name).apply {
                    intent = Intent().apply {
                        putExtra(EXTRA_SITE, x)
                    }
                }
                if (x.id.toInt() == selectedSiteId) {
                    siteEdit.run {
                        setText(x.name)
                    }

                    selectedSite = x

                    siteLayout.hint = if (hasProductFleet) {
                        getString(R.string.prompt_country)
                    } else {
                        getString(R.string.prompt_site, getOperation(x))
                    }

                    buildingListViewModel.loadByCompanySite(true, type.id, x.id, false)

                    selected = true
                }
            }

            if (!selected) {
                val site = sites.first()
                selectedSiteId = site.id.toInt()
                siteEdit.run {
                    setText(site.name)
                }
                selectedSite = site
                siteLayout.hint = if (hasProductFleet) {
                    getString(R.string.prompt_country)
                } else {
                    getString(R.string.prompt_site, getOperation(site))
                }

                buildingListViewModel.loadByCompanySite(true, type.id, site.id, false)
            }

            siteEdit.setOnClickListener { popup.show() }
        } catch (e: Exception) {
            Log.i("SkedwayApp", e.message.toString())
        }
    }

    private fun getDateTimeGMTLocal(date: String?): Date? {
        val calendar = date?.toCalendar()

        return calendar?.time
    }

    /**
     * Returns "opening - closing" in the device's hour pattern. A missing time shows as "null"
     * because %s formats null that way.
     */
    private fun getOperation(site: Site): String {
        val openingTime = site.openingDateTimeUTC
        val closingTime = site.closingDateTimeUTC

        val resultOpening = getDateTimeGMTLocal(openingTime)?.format(requireContext().getHourPattern())
        val resultClosing = getDateTimeGMTLocal(closingTime)?.format(requireContext().getHourPattern())

        return String.format("%s - %s", resultOpening, resultClosing)
    }

    /**
     * Opens the date picker at the current start date. It offers only today and later and writes
     * the chosen day into the shared start date.
     */
    private fun openDatePicker(savedInstanceState: Bundle?) {
        val prefs = SkedwayPreferences.getInstance(requireContext())
        val activity = activity as BookingWizardActivity? ?: return
        val scheduling = activity.scheduling

        scheduling.run {
            val initialCalendar = startDate ?: Calendar.getInstance()

            val constraintsBuilder = CalendarConstraints.Builder().apply {
                setStart(initialCalendar.timeInMillis)
                setOpenAt(initialCalendar.timeInMillis)
                // DateValidatorPointForward.now() disables every day before today in the calendar.
                setValidator(DateValidatorPointForward.now())
            }

            val picker = MaterialDatePicker.Builder.datePicker().apply {
                setTheme(R.style.SkDatePickerThemeOverlay)
                setCalendarConstraints(constraintsBuilder.build())
                setSelection(initialCalendar.timeInMillis)
            }.build()

            picker.addOnPositiveButtonClickListener { selection ->
                val selectedDate = Calendar.getInstance().apply {
                    // the selection is midnight UTC of the day picked: read in any other zone it can be the day before
                    timeZone = TimeZone.getTimeZone("GMT")
                    time = Date(selection)
                }

                // Year, month and day are copied into startDate in place, so initDate, which is
                // the same object, moves too; the time of day is kept.
                startDate?.run {
                    set(DAY_OF_MONTH, selectedDate.get(DAY_OF_MONTH))
                    set(MONTH, selectedDate.get(MONTH))
                    set(YEAR, selectedDate.get(YEAR))
                    (startDate?.clone() as Calendar).run {
                        scheduling.endDate = this
                    }
                }

                dateText.text = startDate?.time?.format(FormatDate.date)?.capitalize()
                // Recomputes the duration chip for the new day, since whether the site's closing
                // time has passed depends on the date.
                prepareIntervalFilters(activity.typeId, savedInstanceState, false, initDate)
            }
            picker.show(parentFragmentManager, "datePicker")
        }
    }

    /**
     * Seeds the time picker from initDate and uses a 24-hour or 12-hour clock to match the device
     * setting.
     */
    private fun openHourPicker(savedInstanceState: Bundle?) {
        val initHour: Calendar = initDate
        val clockFormat = if (DateFormat.is24HourFormat(requireContext())) {
            TimeFormat.CLOCK_24H
        } else {
            TimeFormat.CLOCK_12H
        }
        val picker = MaterialTimePicker.Builder().apply {
            setTheme(R.style.SkTimePickerThemeOverlay)
            setTimeFormat(clockFormat)
            setHour(initHour.get(HOUR_OF_DAY))
            setMinute(initHour.get(MINUTE))
        }.build()

        picker.addOnPositiveButtonClickListener {
            validateTimeSelection(picker, savedInstanceState)
        }
        picker.show(parentFragmentManager, "timePicker")
    }

    /**
     * Writes the picked hour and minute into scheduling.startDate in place. If
     * DateUtils.diffInHours(newTime, now) is positive, it shows the error snackbar and snaps the
     * time to the next half hour.
     */
    private fun validateTimeSelection(picker: MaterialTimePicker, savedInstanceState: Bundle?) {
        (activity as BookingWizardActivity? ?: return).run {
            val scheduling = scheduling
            var newTime = scheduling.startDate

            newTime?.set(HOUR_OF_DAY, picker.hour)
            newTime?.set(MINUTE, picker.minute)

            // The end starts equal to the start; stepForward adds the duration later.
            scheduling.endDate = (newTime?.clone() as Calendar)
            val minTime = Calendar.getInstance()

            if (DateUtils.diffInHours(newTime!!, minTime) > 0 && context != null) {
                SnackbarHelper.show(
                    hourText,
                    this@BookingWizard1Fragment.getString(R.string.invalid_end_time),
                    0
                )
                setupHourPickerAfterError(minTime, newTime)
            }

            hourText.run {
                text = hourFormatter.format(newTime)
                // Overwrites the previous line's text, so the device hour pattern is what is
                // shown.
                text = newTime.time.format(requireContext().getHourPattern()).capitalize()
            }

            initDate = newTime
            // Recomputes the duration chip, since the start time changes how much of the workday
            // is left.
            prepareIntervalFilters(typeId, savedInstanceState, false, initDate)
        }
    }

    /**
     * Rounds mTime up to the next half hour and copies the hour and minute into mStartTime: 14:42
     * becomes 15:00, 14:10 becomes 14:30, and 14:30 stays. Seconds are cleared only on mTime.
     */
    private fun setupHourPickerAfterError(mTime: Calendar, mStartTime: Calendar) {
        if (mTime[MINUTE] > 30) {
            mTime.add(HOUR_OF_DAY, 1)
            mTime[MINUTE] = 0
        } else {
            mTime[MINUTE] = 30
        }
        mTime[SECOND] = 0
        mStartTime[HOUR_OF_DAY] = mTime[HOUR_OF_DAY]
        mStartTime[MINUTE] = mTime[MINUTE]
        initDate = mStartTime
    }

    /**
     * Reads the checked chip's tag as a minute count and stores the chip choice on the scheduling.
     * It sets the end date, then checks for existing bookings when the type requires it before
     * going on. A checked chip without a numeric string tag fails the cast or toInt(). With no
     * chip checked, the lookup returns null.
     */
    private fun stepForward(skButtonWithIcon: SkButtonWithIcon) {
        skButtonWithIcon.showLoading()
        val checkedChip = intervalGroup.checkedChipId
        val minutes = intervalGroup.findViewById<Chip>(checkedChip).tag
        val durationInMinutes = (minutes as String).toInt()
        val isCustom = checkedChip == R.id.custom_interval

        scheduling.run {
            deskChipID = checkedChip
            deskMinutes = durationInMinutes
            deskIsCustom = isCustom

            val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

            (startDate?.clone() as Calendar).run {
                add(MINUTE, durationInMinutes)
                endDate?.timeInMillis = timeInMillis
            }

            // Captured before the next line shadows startDate with a String inside this run block,
            // so the closing-time copy below still gets the Calendar.
            val current2 = startDate ?: Calendar.getInstance()

            val startDate = startDate?.time?.format(FormatDate.dateApi, TimeZone.getTimeZone("UTC")) ?: ""
            val endDate = endDate?.time?.format(FormatDate.dateApi, TimeZone.getTimeZone("UTC")) ?: ""

            val closingTime = getStartDateGMTLocal(selectedSite.closingDateTimeUTC)?.apply {
                set(DAY_OF_MONTH, current2.get(DAY_OF_MONTH))
                set(MONTH, current2.get(MONTH))
                set(YEAR, current2.get(YEAR))
            }

            // The check is asynchronous, so the callback decides whether to warn first. With no
            // closing time the site is treated as 24-hour and the current time is passed.
            if (type.checkHasScheduling) {
                bookingViewModel.checkHasScheduling(
                    startDate,
                    endDate,
                    type.id
                ) { hasScheduling ->
                    if (hasScheduling) {
                        closingTime?.let {
                            showHasSchedulingDialog(is24Hours(), it, skButtonWithIcon)
                        } ?: showHasSchedulingDialog(true, Calendar.getInstance(), skButtonWithIcon)
                    } else {
                        closingTime?.let {
                            goToNextScreen(is24Hours(), it, skButtonWithIcon)
                        } ?: goToNextScreen(true, Calendar.getInstance(), skButtonWithIcon)
                    }
                }
            } else {
                closingTime?.let {
                    goToNextScreen(is24Hours(), it, skButtonWithIcon)
                } ?: goToNextScreen(true, Calendar.getInstance(), skButtonWithIcon)
            }
        }
    }

    /**
     * A 24-hour site skips the closing check. Otherwise the step continues only when
     * DateUtils.diffInMinutes(closingTime, end) is at most 1; if not, loading stops and the
     * closing-time dialog shows. The map route also needs the floor to have a 3D map.
     */
    internal fun goToNextScreen(is24Hours: Boolean, closingTime: Calendar, skButtonWithIcon: SkButtonWithIcon) {
        val endDate = scheduling.endDate
        var newEndDate: Calendar? = endDate?.clone() as Calendar?

        if (is24Hours) {
            if ((activity as BookingWizardActivity).useMap && !selectedFloor.has3dMap) {
                showNoMapDialog()
            } else {
                goToNextStep()
            }
        } else {
            if (newEndDate != null && DateUtils.diffInMinutes(closingTime, newEndDate) <= 1f) {
                if ((activity as BookingWizardActivity).useMap && !selectedFloor.has3dMap) {
                    showNoMapDialog()
                } else {
                    goToNextStep()
                }
            } else {
                skButtonWithIcon.hideLoading()
                showExcedsSiteClosingTimeDialog()
            }
        }
    }

    /**
     * Not cancelable, so the user must either confirm, which continues to goToNextScreen, or
     * cancel, which re-enables the buttons.
     */
    internal fun showHasSchedulingDialog(is24Hours: Boolean, closingTime: Calendar, skButtonWithIcon: SkButtonWithIcon) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.msg_has_scheduling, type.name))
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                goToNextScreen(is24Hours, closingTime, skButtonWithIcon)
            }
            .setNegativeButton(getString(R.string.action_cancel)) { dialog, _ ->
                dialog.dismiss()
                activeButtons()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showExcedsSiteClosingTimeDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog_Alert)
            .setTitle(getString(R.string.action_book))
            .setMessage(getString(R.string.title_dialog_end_time_exceds_site_closing_time))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()

        // Runs right after show(), not on dismiss, so the buttons are clickable again while the
        // dialog is still open.
        activeButtons()
    }

    private fun showNoMapDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.action_book))
            .setMessage(getString(R.string.title_dialog_without_map))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()

        activeButtons()
    }

    /**
     * Copies the chosen site, building and floor ids to the activity, which the next step reads,
     * then navigates to the map or list fragment according to useMap. Nothing happens when no
     * BookingWizardActivity is attached.
     */
    private fun goToNextStep() {
        (activity as? BookingWizardActivity?)?.run {

            selectedSiteId = this@BookingWizard1Fragment.selectedSiteId
            selectedBuildingId = this@BookingWizard1Fragment.selectedBuildingId
            selectedFloorId = this@BookingWizard1Fragment.selectedFloorId

            if (useMap) {
                openNavigationWith(BookingWizard1FragmentDirections.toBookingWizard2MapFragment())
            } else {
                openNavigationWith(BookingWizard1FragmentDirections.toBookingWizard2ListFragment())
            }
        }
    }

    // endregion

    // region Intern classes

    companion object {
        // region Constants
        private const val EXTRA_FLOOR = "com.daltavo.skedway.EXTRA_FLOOR"
        /**
         * Extra keys used to attach each Site, Building and Floor to its popup menu item's Intent.
         */
        private const val EXTRA_BUILDING = "com.daltavo.skedway.EXTRA_BUILDING"
        private const val EXTRA_SITE = "com.daltavo.skedway.EXTRA_SITE"
        /**
         * Bundle key for the checked duration chip id, written in onSaveInstanceState and read in
         * prepareIntervalFilters.
         */
        private const val KEY_INTERVAL = "filterInterval"
        private const val KEY_TIME_VISIBILITY = "timeVisibility"
        private const val HALF_PERIOD = 1

        // endregion
    }

    // endregion
}
