/*
 * Shows a short booking form for one space and a preselected time slot, then saves it as a
 * scheduling and returns the new id to the caller. onCreate reads the space, product type and time
 * extras, then either restores the saved scheduling or builds a new one with the current user as
 * host. After that it wires the observers and draws the form. Time pickers edit the scheduling's
 * start and end calendars in place. The book button checks those times against the allowed range
 * before sending the scheduling to bookingViewModel, whose result either finishes the activity or
 * offers a retry.
 */
package com.daltavo.skedway.ui.features.booking.activity

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.AmenityRequestableViewModel
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.DateUtils
import com.daltavo.skedway.utils.LocationUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class BookingQuickActivity : AbstractBookingActivity() {

  /**
   * Read once from preferences in onCreate; it only decides whether showAdvancedOptions reveals
   * the cost center field.
   */
  private var hasCostCenter: Boolean = false
  /**
   * Starts from the type flag, then follows the amenity list, true only while that list is
   * non-empty; showAdvancedOptions reads whatever value it holds when the options button is
   * pressed.
   */
  private var hasRequests: Boolean = false

  /**
   * The selected slot: a fallback for drawDateTime and the initial time for the pickers; once a
   * picker sets a time, these hold the same Calendar object as the scheduling's date.
   */
  private lateinit var initDate: Calendar
  private lateinit var finalDate: Calendar

  private lateinit var dateTimeText: TextView
  private lateinit var startTimeText: TextView
  private lateinit var endTimeText: TextView
  private lateinit var subjectEdit: EditText
  private lateinit var spaceText: TextView
  private lateinit var capacityText: TextView
  private lateinit var attendeesText: TextView
  private lateinit var attendeeGroup: ChipGroup
  private lateinit var privacyCheckbox: CheckBox
  private lateinit var onlineMeetingCheckbox: CheckBox
  private lateinit var detailsEdit: EditText
  private lateinit var requestText: TextView
  private lateinit var costCenterText: TextView
  private var currentLocation: Location? = null
  private var space: Space? = null
  lateinit var type: SkType

  /**
   * Defaults to 0 when the extra is absent; if getProductBy then returns null, an empty SkType is
   * used so later flag reads still work.
   */
  private var typeId: Long = 0

  private val requestableViewModel: AmenityRequestableViewModel by viewModels()
  private val bookingViewModel: BookingViewModel by viewModel()
  private val viewModel: ProductViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The location arrives through a callback, so saveScheduling sends null if no fix has come in
    // yet.
    LocationUtils.getCurrentLocation(this) { location -> currentLocation = location }

    space = intent.getParcelableExtra(EXTRA_SPACE)
    typeId = intent.getLongExtra(EXTRA_TYPE_ID, 0)
    type = viewModel.getProductBy(typeId) ?: SkType()

    setContentView(R.layout.activity_booking_quick)
    AnalyticsDelegate.getInstance(this)
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
    }

    formLayout = findViewById(R.id.form_layout)
    progressBar = findViewById(R.id.progress_bar)

    dateTimeText = findViewById(R.id.date_time_text)
    startTimeText = findViewById(R.id.star_time_edit)
    endTimeText = findViewById(R.id.end_time_edit)
    subjectEdit = findViewById(R.id.subject_edit)
    spaceText = findViewById(R.id.space_text)
    capacityText = findViewById(R.id.capacity_text)
    attendeesText = findViewById(R.id.attendees_text)
    attendeeGroup = findViewById(R.id.attendee_group)
    privacyCheckbox = findViewById(R.id.privacy_checkbox)
    onlineMeetingCheckbox = findViewById(R.id.online_meeting_checkbox)
    detailsEdit = findViewById(R.id.details_edit)
    requestText = findViewById(R.id.request_text)
    costCenterText = findViewById(R.id.cost_center_text)

    // These stay hidden until showAdvancedOptions shows each one according to the type's flags.
    privacyCheckbox.visibility = View.GONE
    detailsEdit.visibility = View.GONE
    requestText.visibility = View.GONE
    costCenterText.visibility = View.GONE

    val preferences = SkedwayPreferences.getInstance(this)
    hasCostCenter = preferences.hasProductCostCenter()

    findViewById<View>(R.id.book_button).setOnClickListener { attemptBook() }
    findViewById<View>(R.id.options_button).setOnClickListener {
      showAdvancedOptions(it)
    }

    // A null space or a non-integrated space hides the online meeting option.
    onlineMeetingCheckbox.show(space?.integrated ?: false)

    // drawContent checks capacityText's visibility, so hiding it here also skips the capacity
    // styling when guests are not allowed.
    if (type.allowsGuests) {
      findViewById<View>(R.id.attendees_layout).setOnClickListener {
        openAttendeeSearch(attendeesText, attendeeGroup, scheduling.spaces, capacityText)
      }
      capacityText.show()
    } else capacityText.gone()

    findViewById<View>(R.id.options_button).show()

    hasRequests = type.amenityRequest
    if (hasRequests) {
      requestableViewModel.amenityList.observe(this) {
        hasRequests = !it.isNullOrEmpty()
      }
    }

    // Both selected-time extras are required, because a missing extra makes the cast fail.
    initDate = intent.getSerializableExtra(EXTRA_START_SELECTED) as Calendar
    finalDate = intent.getSerializableExtra(EXTRA_END_SELECTED) as Calendar
    // After recreation the saved scheduling replaces the new one, and its dates override the
    // extras, so times the user picked survive rotation.
    if (savedInstanceState != null) {
      savedInstanceState.getParcelable<Scheduling>(KEY_SCHEDULING)?.let {
        scheduling = it
        it.startDate?.let { date -> initDate = date }
        it.endDate?.let { date -> finalDate = date }
      }
    } else {
      // A new booking defaults the subject to the user's name and lists the user as the only
      // attendee, marked as host.
      scheduling.subject = preferences.userName
      scheduling.userId = preferences.userId
      scheduling.startDate = initDate
      scheduling.endDate = finalDate
      scheduling.timezone = DateUtils.defaultTimeZone

      val attendee = SchedulingAttendee().apply {
        userId = preferences.userId
        userPictureUrl = preferences.userPictureUrl
        name = preferences.userName
        email = preferences.userEmail
        host = true
        response = 1
        resource = false
      }
      scheduling.attendees = arrayListOf(attendee)
      // The spaces list stays empty when no space extra was passed.
      scheduling.spaces = ArrayList<SchedulingAttendee>(1).apply {
        space?.asAttendee()?.let { add(it) }
      }
    }

    setupObservers()
    drawContent()
  }

  private fun setupObservers() {
    // The pair carries a saved scheduling first and an error message second; each non-null side is
    // handled.
    bookingViewModel.schedulingLiveData.observe(this) {
      it.first?.let { setupSuccess(it) }
      it.second?.let { setupError(it) }
    }
  }

  /**
   * Copies the form controls into the scheduling; hidden fields are copied too, so details becomes
   * an empty string if never filled.
   */
  override fun moveDataToScheduling() {
    scheduling.subject = subjectEdit.text.toString()
    scheduling.details = detailsEdit.text.toString()
    scheduling.privacy = privacyCheckbox.isChecked
    scheduling.onlineMeeting = onlineMeetingCheckbox.isChecked
  }

  private fun attemptBook() {
    attendeesText.error = null
    startTimeText.error = null
    endTimeText.error = null

    // Validation uses the allowed range extras, not the selected slot, and these locals shadow the
    // fields.
    val initDate = intent.getSerializableExtra(EXTRA_START_RANGE) as Calendar
    val finalDate = intent.getSerializableExtra(EXTRA_END_RANGE) as Calendar
    val formatter = DateFormatter.getInstance(this, DateFormatter.Format.HOUR)
    var cancel = false
    var focusView: View? = null

    val startAfter = scheduling.startDate
    // The comparison with false lets a null start date pass. Each failed check opens its own
    // dialog, so up to three can stack.
    if (startAfter?.let { DateUtils.isBetween(it, initDate, finalDate) } == false) {
      focusView = startTimeText
      cancel = true
      startTimeText.error = ""
      MaterialAlertDialogBuilder(this)
          .setMessage(getString(R.string.invalid_start_time, formatter.format(initDate)))
          .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
          .show()
    }

    val endBefore = scheduling.endDate
    // Set after the start check, so when both fail, focus goes to the end field.
    if (endBefore?.let { DateUtils.isBetween(it, initDate, finalDate) } == false) {
      focusView = endTimeText
      cancel = true
      endTimeText.error = ""
      MaterialAlertDialogBuilder(this)
          .setMessage(getString(R.string.invalid_end_time))
          .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
          .show()
    }

    val schedulingEndDate = scheduling.endDate
    // Equal times fail too: start 10:00 and end 10:00 gives after() false, so the booking is
    // cancelled.
    if (schedulingEndDate?.after(scheduling.startDate) == false) {
      cancel = true
      MaterialAlertDialogBuilder(this)
          .setMessage(R.string.error_invalid_time_range)
          .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
          .show()
    }

    if (cancel) {
      focusView?.requestFocus()
    } else {
      saveScheduling()
    }
  }

  private fun drawContent() {
    // Runs on the main thread through lifecycleScope, so the view updates are allowed there.
    lifecycleScope.launch {
      subjectEdit.setText(scheduling.subject)
      privacyCheckbox.isChecked = scheduling.privacy
      if (capacityText.visibility == View.VISIBLE) {
        val spaceName = space?.name.orEmpty()
        val seats = space?.capacity
        // The guest count includes the host added in onCreate, so a new booking counts 1.
        val guests = scheduling.attendees?.size ?: 0
        seats?.let { styleCapacityText(capacityText, it, guests, spaceName) }
      }
      // Details are stored as HTML and shown as styled text.
      scheduling.details?.let { details ->
        val sequence = HtmlCompat.fromHtml(details, HtmlCompat.FROM_HTML_MODE_COMPACT)
        detailsEdit.setText(sequence)
      }
      drawDateTime()
      drawAttendeeList(attendeesText, attendeeGroup)
      drawSpaceList()
    }
  }

  private fun drawDateTime() {
    // Restored or picked dates win over the fields; the fields are used only when the scheduling
    // has no date.
    val initDate = scheduling.startDate ?: this.initDate
    val finalDate = scheduling.endDate ?: this.finalDate

    val dateFormatter = DateFormatter.getInstance(this, DateFormatter.Format.DATE_WEEKDAY_EXT)
    dateTimeText.text = dateFormatter.format(initDate)

    val hourFormatter = DateFormatter.getInstance(this, DateFormatter.Format.HOUR)
    startTimeText.text = hourFormatter.format(initDate)
    endTimeText.text = hourFormatter.format(finalDate)
    // Each call replaces the previous click listeners, so redrawing never stacks pickers.
    startTimeText.setOnClickListener { setupListenerStartTime(hourFormatter) }
    endTimeText.setOnClickListener { setupListenerEndTime(hourFormatter) }
  }

  private fun setupListenerEndTime(hourFormatter: DateFormatter) {
    val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
      val endDate = scheduling.endDate ?: return@OnTimeSetListener
      endDate.run {
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, minute)
      }
      this.finalDate = endDate
      endTimeText.text = hourFormatter.format(finalDate)
      scheduling.endDate = finalDate
    }
    showTimerPicker(onTimeSetListener, finalDate)
  }

  private fun setupListenerStartTime(hourFormatter: DateFormatter) {
    // Same as the end listener; attemptBook catches a start picked after the end, since after()
    // then fails.
    val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
      val startDate = scheduling.startDate ?: return@OnTimeSetListener
      startDate.run {
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, minute)
      }
      this.initDate = startDate
      startTimeText.text = hourFormatter.format(initDate)
      scheduling.startDate = initDate
    }
    showTimerPicker(onTimeSetListener, initDate)
  }

  /**
   * The dialog uses the device's 12- or 24-hour setting and opens at the given calendar's hour and
   * minute.
   */
  private fun showTimerPicker(onTimeSetListener: TimePickerDialog.OnTimeSetListener, initDate: Calendar) {
    val timePickerDialog: TimePickerDialog = TimePickerDialog(
        this,
        R.style.AppTheme_Dialog_Alert,
        onTimeSetListener,
        initDate.get(Calendar.HOUR_OF_DAY),
        initDate.get(Calendar.MINUTE),
        DateFormat.is24HourFormat(this))
    timePickerDialog.show()
  }

  private fun drawSpaceList() {
    var name: String? = space?.name
    val seats = space?.capacity
    // When capacity is known, the plural seat text is appended after a comma; without a space the
    // text becomes null.
    if (seats != null) {
      name = "$name, ${resources.getQuantityString(R.plurals.space_seats, seats, seats)}"
    }
    spaceText.text = name
  }

  private fun setupSuccess(data: SavedScheduling) {
    showProgress(false)
    val message = getString(R.string.success_scheduling_booked)
    val now = Date().time
    // A start 3 minutes ahead gives about 180000 ms, which is 3 minutes, so check-in is offered. A
    // past start is negative and is not offered. A missing start gives 0, which is offered.
    val millis = scheduling.startDate?.time?.time?.minus(now) ?: 0L
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millis)
    val intent = Intent()
    intent.putExtra("idNewItem", data.id as Serializable?)
    // Check-in is offered when the booking starts within the next few minutes
    intent.putExtra("isChekin", 0L <= minutes && minutes < 6L)
    intent.putExtra("com.daltavo.skedway.EXTRA_MESSAGE", message)
    // The caller gets RESULT_OK with the new id, the check-in flag and the success message.
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun setupError(message: String) {
    showProgress(false)
    // The retry action runs saveScheduling again, so the scheduling is prepared afresh from the
    // current form.
    SnackbarHelper.showError(dateTimeText, message) { saveScheduling() }
  }

  private fun saveScheduling() {
    showProgress(true)
    bookingViewModel.saveScheduling(false, prepareSchedulingToSave(), currentLocation)
  }

  private fun showAdvancedOptions(view: View) {
    // Animates the visibility changes below inside the scheduling form.
    TransitionManager.beginDelayedTransition(findViewById<ViewGroup>(R.id.scheduling_form))
    onlineMeetingCheckbox.show(space?.integrated ?: false)
    privacyCheckbox.show(type.privacy)
    detailsEdit.show(type.allowsGuests)
    // The options button hides itself, so the options are revealed only once per screen.
    view.visibility = View.GONE

    if (hasCostCenter) {
      costCenterText.setOnClickListener { openCostCenterSearch(costCenterText) }
      costCenterText.visibility = View.VISIBLE
    }
    if (hasRequests) {
      requestText.setOnClickListener {
        // Taps are ignored while the scheduling has no space list.
        val spaceList = scheduling.spaceList ?: return@setOnClickListener
        openRequestDialog(requestText, spaceList)
      }
      // The request field needs both a non-empty amenity list and the type's amenity flag.
      requestText.show(type.amenityRequest)
    }
  }

  companion object {

    private const val TIME_STEP = 30

    /**
     * Intent keys for callers: both selected times must be present before onCreate casts them, and
     * both range times before a booking is attempted.
     */
    const val EXTRA_SPACE = "com.daltavo.skedway.EXTRA_SPACE"
    const val EXTRA_TYPE_ID = "com.daltavo.skedway.EXTRA_BOOKING_TYPE_ID"
    const val EXTRA_START_RANGE = "com.daltavo.skedway.EXTRA_START_RANGE"
    const val EXTRA_END_RANGE = "com.daltavo.skedway.EXTRA_END_RANGE"
    const val EXTRA_START_SELECTED = "com.daltavo.skedway.EXTRA_START_SELECTED"
    const val EXTRA_END_SELECTED = "com.daltavo.skedway.EXTRA_END_SELECTED"
  }
}
