package com.daltavo.skedway.ui.features.scheduling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.daltavo.skedway.Constants
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.AnswerViewModel
import com.daltavo.skedway.model.SchedulingViewModel
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.ui.features.web.WebViewActivity
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.SKEnvironment
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class SchedulingViewActivity : AppCompatActivity() {

  companion object {
    const val EXTRA_RECURRENCE_UPDATED = "com.daltavo.skedway.EXTRA_RECURRENCE_UPDATED"
    const val EXTRA_SCHEDULING = "com.daltavo.skedway.EXTRA_SCHEDULING"
    const val EXTRA_SCHEDULING_ID = "com.daltavo.skedway.EXTRA_SCHEDULING_ID"

    private const val REQUEST_SCHEDULING_CANCEL = 9002
    private const val REQUEST_SCHEDULING_EDIT = 9001
    private const val SHOW_LINES = 4
  }

  private lateinit var buttonBar: ViewGroup
  private lateinit var errorLayout: ViewGroup
  private lateinit var progressBar: ProgressBar
  private lateinit var progressTop: ProgressBar
  private lateinit var sheetLayout: ViewGroup
  private val answerViewModel: AnswerViewModel by viewModel()
  private var mMenu: Menu? = null
  private var scheduling: Scheduling? = null
  private var spaceEmail: String? = null
  private val viewModel: SchedulingViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_scheduling_view)
    AnalyticsDelegate.getInstance(this)
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
    }
    sheetLayout = findViewById(R.id.sheet_layout)
    errorLayout = findViewById(R.id.error_layout)
    progressBar = findViewById(R.id.progress_bar)
    progressTop = findViewById(R.id.progress_top)
    buttonBar = findViewById(R.id.button_bar)
    buttonBar.visibility = View.GONE

    viewModel.scheduling.observe(this, Observer { drawContent(it) })
    viewModel.token.observe(this, Observer { showMapSpace(it) })

    loadScheduling()
  }

  override fun attachBaseContext(newBase: Context?) {
    val config = Configuration(newBase?.resources?.configuration)
    config.fontScale = 1.0f

    applyOverrideConfiguration(config)

    super.attachBaseContext(newBase)
  }

  private fun showMapSpace(data: ResultData<String>) {
    when (data.status) {
      ResultData.Status.SUCCESS -> {
        val token = data.data
        val preferences = SkedwayPreferences.getInstance(application)
        val uri = Uri.parse("${if (preferences.appEnvironment == SKEnvironment.Local.environment) SKEnvironment.Local.webViewBaseUrl else "https://${when (preferences.appEnvironment) {
          1 -> "dev"
          3 -> "uat"
          else -> "api"
        }}.scheduling-service.example/"}webview-map-finder.php?authToken=$token&spaceEmail=$spaceEmail")
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("show_title", false)
        intent.data = uri
        startActivity(intent)
      }
      else -> {}
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      REQUEST_SCHEDULING_EDIT -> {
        if (resultCode == Activity.RESULT_OK) {
          showProgress(true)
          if (data == null || !data.getBooleanExtra(EXTRA_RECURRENCE_UPDATED, false)) {
            scheduling?.id?.let { viewModel.reloadById(it) }
          } else {
            setResult(RESULT_OK, data)
            finish()
          }
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.scheduling_view, menu)
    mMenu = menu
    prepareOptionsMenu()
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        setResult(Activity.RESULT_CANCELED)
        finish()
        true
      }
      R.id.menu_cancel -> {
        val sched = scheduling ?: return true
        val checkedAttendees = sched.attendees?.filter { it.checkedIn } ?: emptyList()
        if (checkedAttendees.isNotEmpty()) {
          MaterialAlertDialogBuilder(this, R.style.AppTheme_Dialog_Alert)
            .setTitle(getString(R.string.action_cancel_scheduling))
            .setMessage(getString(R.string.title_dialog_cancellation_not_allowed))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
              dialog.dismiss()
            }
            .create()
            .show()
        }
        true
      }
      else -> false
    }
  }

  internal fun attemptAnswer(v: View, attendeeId: Int, response: Int) {
    progressTop.visibility = View.VISIBLE
    answerViewModel.answer(attendeeId, response) {
      progressTop.visibility = View.GONE
      if (it) {
        drawResponseMessage(response)
      } else {
        val message = getString(R.string.error_unknow)
        SnackbarHelper.showError(v, message) { attemptAnswer(v, attendeeId, response) }
      }
    }
  }

  private fun drawContent(data: ResultData<Scheduling>) {
    when (data.status) {
      ResultData.Status.SUCCESS -> {
        val sched = data.data
        spaceEmail = sched?.attendees?.firstOrNull { it.spaceId != null }?.email
        if (sched == null) {
          ErrorLayoutHelper.getInstance(errorLayout).setErrorMessage(R.string.error_record_not_found).show()
          progressBar.visibility = View.GONE
          return
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        scheduling = sched
        drawSheet(sched)
        drawAttendees(sched)
        prepareOptionsMenu()
        showProgress(false)
      }
      ResultData.Status.ERROR -> {
        ErrorLayoutHelper.getInstance(errorLayout)
          .setException(data.cause)
          .setErrorMessage(data.message)
          .setButtonAction { loadScheduling(true) }
          .show()
        progressBar.visibility = View.GONE
      }
      else -> {}
    }
  }

  private fun drawSheet(scheduling: Scheduling) {
    val overlineTextView = findViewById<TextView>(R.id.overline_text)
    val subjectTextView = findViewById<TextView>(R.id.subject_text)
    subjectTextView.text = scheduling.subject

    if (scheduling.canceled) {
      subjectTextView.paintFlags = subjectTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      overlineTextView.setText(R.string.This_scheduling_was_canceled)
      overlineTextView.setTextColor(ContextCompat.getColor(this, R.color.colorNegative))
      overlineTextView.visibility = View.VISIBLE
    } else {
      val preferences = SkedwayPreferences.getInstance(this)
      val userId = preferences.userId
      val now = Calendar.getInstance(Constants.UTC)
      val attendee = scheduling.getAttendee(userId)
      if (scheduling.checkoutDate != null && now.before(scheduling.checkoutDate)) {
        if (attendee != null && (scheduling.userId == null || userId != scheduling.userId)) {
          val attendeeId = attendee.id
          if (attendeeId != null) {
            buttonBar.visibility = View.VISIBLE
            drawResponseMessage(attendee.response)
            // 2 = accepted, 3 = declined
            findViewById<View>(R.id.accept_button).setOnClickListener { v ->
              attemptAnswer(v, attendeeId, 2)
            }
            findViewById<View>(R.id.decline_button).setOnClickListener { v ->
              attemptAnswer(v, attendeeId, 3)
            }
          } else {
            buttonBar.visibility = View.GONE
          }
        }
        if (now.after(scheduling.startDate)) {
          overlineTextView.setText(R.string.Now_happening)
          overlineTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPositive))
        } else {
          overlineTextView.visibility = View.GONE
        }
      } else {
        overlineTextView.visibility = View.GONE
      }
    }
    val locationTextView = findViewById<TextView>(R.id.location_text)
    if (scheduling.location.isNullOrEmpty()) {
      locationTextView.visibility = View.GONE
    } else {
      locationTextView.text = scheduling.location
    }

    findViewById<TextView>(R.id.map_meeting_text).setOnClickListener {
      viewModel.openMapView()
    }

    val start = scheduling.startDate
    val end = scheduling.endDate
    if (start != null && end != null) {
      val dateFormat = SimpleDateFormat("EEE dd MMMM yyyy")
      val dateString = dateFormat.format(start.time)
      val dateTextView = findViewById<TextView>(R.id.date_text)
      dateTextView.text = dateString

      if (scheduling.isAllDay) {
        val timeTextView = findViewById<TextView>(R.id.time_text)
        timeTextView.setText(R.string.All_day)
        val timeZoneTextView = findViewById<TextView>(R.id.time_zone_text)
        timeZoneTextView.visibility = View.GONE
      } else {
        val formatter = DateFormatter.getInstance(this, DateFormatter.Format.HOUR)
        val timeTextView = findViewById<TextView>(R.id.time_text)
        timeTextView.text = "%s - %s".format(formatter.format(start), formatter.format(end))
        val defaultTimeZone = TimeZone.getDefault()
        val schedulingTimeZone = scheduling.timezone
        if (schedulingTimeZone != null && defaultTimeZone != schedulingTimeZone) {
          val timeZoneTextView = findViewById<TextView>(R.id.time_zone_text)
          timeZoneTextView.text = "%s - %s  %s".format(
            formatter.format(start, schedulingTimeZone),
            formatter.format(end, schedulingTimeZone),
            schedulingTimeZone.id
          )
        } else {
          findViewById<View>(R.id.time_zone_text).visibility = View.GONE
        }
      }
    }

    if (scheduling.rrule.isNullOrEmpty()) {
      findViewById<TextView>(R.id.recurrence_text).visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.recurrence_text).text = scheduling.getRecurrencePhrase(this)
    }

    val onlineMeetingTextView = findViewById<TextView>(R.id.online_meeting_text)
    if (scheduling.onlineMeetingUrl.isNullOrEmpty()) {
      onlineMeetingTextView.visibility = View.GONE
    } else {
      onlineMeetingTextView.autoLinkMask = Linkify.WEB_URLS
      onlineMeetingTextView.text = scheduling.onlineMeetingUrl
    }

    findViewById<TextView>(R.id.map_meeting_text).setOnClickListener {
      viewModel.openMapView()
    }

    /*
     Scheduling details
     */
    val details = scheduling.details
    val detailsWebViewCollapsed = findViewById<WebView>(R.id.detailsWebViewCollapsed)
    val detailsWebViewFull = findViewById<WebView>(R.id.detailsWebViewFull)
    val moreButton = findViewById<TextView>(R.id.more_button)
    moreButton.setOnClickListener {
      TransitionManager.beginDelayedTransition(detailsWebViewFull)
      detailsWebViewCollapsed.gone()
      detailsWebViewFull.gone(false)
      moreButton.gone()
    }
    if (details == null) {
      findViewById<View>(R.id.details_layout).gone()
    } else {
      if (details.isEmpty()) {
        findViewById<View>(R.id.details_layout).gone()
      } else {
        detailsWebViewCollapsed.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null)
        detailsWebViewFull.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null)
        if (details.length > 100) {
          detailsWebViewCollapsed.gone(false)
          detailsWebViewFull.gone()
          moreButton.gone(false)
        } else {
          detailsWebViewCollapsed.gone()
          detailsWebViewFull.gone(false)
          moreButton.gone()
        }
      }
    }

    /*
     * Scheduling request
     */
    val request = scheduling.request
    if (request == null) {
      findViewById<View>(R.id.request_layout).visibility = View.GONE
    } else {
      val amenities = request.amenities
      if (amenities != null && amenities.isNotEmpty()) {
        val amenitiesString = amenities.join()
        findViewById<TextView>(R.id.amenities_text).text = amenitiesString
      } else {
        findViewById<TextView>(R.id.amenities_text).visibility = View.GONE
      }

      if (request.notes.isNullOrEmpty()) {
        findViewById<TextView>(R.id.notes_text).visibility = View.GONE
      } else {
        findViewById<TextView>(R.id.notes_text).text = request.notes
      }
    }
  }

  private fun <T> Collection<T>.join(): String {
    val builder = StringBuilder()
    for (item in this) {
      if (builder.isNotEmpty()) {
        builder.append(", ")
      }
      builder.append(item)
    }
    return builder.toString()
  }

  private fun drawAttendees(scheduling: Scheduling) {
    val attendees = scheduling.attendees ?: return
    val viewGroup = findViewById<ViewGroup>(R.id.attendees_layout)
    if (attendees.isEmpty()) {
      viewGroup.visibility = View.GONE
    } else {
      val requestOptions = RequestOptions.circleCropTransform()
        .placeholder(R.drawable.user_placeholder_circle)
        .error(R.drawable.user_placeholder_circle)
      val defaultTextColor = AndroidUtils.getStyledAttrColor(this, android.R.attr.textColorSecondary)
      val colorPositive = ContextCompat.getColor(this, R.color.colorPositive)
      val colorNegative = ContextCompat.getColor(this, R.color.colorNegative)
      val layoutInflater = LayoutInflater.from(this)
      val attendeeCount = viewGroup.childCount
      if (attendeeCount > 2) viewGroup.removeViews(2, attendeeCount - 2)
      for (sa in sortAttendees(attendees)) {
        val view = layoutInflater.inflate(R.layout.item_attendee, viewGroup, false)
        val pictureImageView = view.findViewById<ImageView>(R.id.picture_view)
        val detailsTextView = view.findViewById<TextView>(R.id.details_view)
        when {
          sa.groupId != null -> {
            pictureImageView.setImageResource(R.drawable.ic_group_black_24dp)
            detailsTextView.text = sa.email
          }
          sa.spaceId != null -> {
            pictureImageView.setImageResource(R.drawable.ic_room_black_24dp)
          }
          else -> {
            val pictureUrl = sa.userPictureUrl
            if (pictureUrl.isNullOrEmpty()) {
              pictureImageView.setImageResource(R.drawable.user_placeholder_circle)
            } else {
              Glide.with(this)
                .load(sa.userPictureUrl)
                .apply(requestOptions)
                .into(pictureImageView)
            }
          }
        }
        if (sa.groupId == null) {
          if (sa.host) {
            detailsTextView.text = getString(R.string.Host)
            detailsTextView.setTextColor(defaultTextColor)
          } else {
            when (sa.response) {
              2 -> {
                detailsTextView.text = getString(R.string.Accepted)
                detailsTextView.setTextColor(colorPositive)
              }
              3 -> {
                detailsTextView.text = getString(R.string.Declined)
                detailsTextView.setTextColor(colorNegative)
              }
              4 -> {
                detailsTextView.text = getString(R.string.Tentative)
                detailsTextView.setTextColor(defaultTextColor)
              }
              else -> {
                detailsTextView.text = getString(R.string.Not_responded)
                detailsTextView.setTextColor(defaultTextColor)
              }
            }
          }
        }

        view.findViewById<TextView>(R.id.name_view).text = if (sa.name.isNullOrEmpty()) sa.email else sa.name
        viewGroup.addView(view)
      }
    }
  }

  private fun drawResponseMessage(response: Int?) {
    val textView = findViewById<TextView>(R.id.response_text)
    when (response) {
      1 -> textView.setText(R.string.response_none)
      2 -> {
        textView.setText(R.string.response_accepted)
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPositive))
      }
      3 -> {
        textView.setText(R.string.response_declined)
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorNegative))
      }
      4 -> textView.setText(R.string.response_tentative)
    }
  }

  private fun loadScheduling(forceReload: Boolean = false) {
    showProgress(true)
    val intentScheduling = intent.getParcelableExtra<Scheduling>(EXTRA_SCHEDULING)
    val schedulingId = intentScheduling?.id ?: intent.getIntExtra(EXTRA_SCHEDULING_ID, 0)
    if (schedulingId > 0) {
      if (intentScheduling?.calendarId != null) {
        if (intentScheduling.calendarEventId == null) {
          viewModel.loadLocalById(schedulingId)
        } else {
          viewModel.loadLocalById(intentScheduling.calendarEventId!!)
        }
      } else if (forceReload) {
        viewModel.reloadById(schedulingId)
      } else {
        viewModel.loadById(schedulingId)
      }
    } else if (intentScheduling != null) {
      val integrationEmail = intentScheduling.integrationEmail
      val integrationId = intentScheduling.integrationId
      if (integrationEmail != null && integrationId != null) {
        viewModel.loadByIntegration(integrationEmail, integrationId)
      } else {
        val message = getString(R.string.error_scheduling_not_found)
        drawContent(ResultData.error(message))
      }
    }
  }

  @Synchronized
  private fun prepareOptionsMenu() {
    if (mMenu != null) {
      var show = false
      val sched = scheduling
      if (sched != null) {
        val preferences = SkedwayPreferences.getInstance(this)
        val userId = preferences.userId
        val userRole = preferences.userRole
        show = sched.id != null && sched.calendarId == null && !sched.canceled && ((sched.userId != null && userId == sched.userId) || userRole == "admin" || userRole == "secretary")
        if (show) {
          show = Calendar.getInstance(Constants.UTC).before(sched.checkoutDate)
        }
      }
      mMenu?.let {
        for (i in it.size() - 1 downTo 0) {
          val menuItem = it.getItem(i)
          menuItem.isVisible = show
        }
      }
    }
  }

  private fun showProgress(show: Boolean) {
    if (show) {
      sheetLayout.visibility = View.GONE
      errorLayout.visibility = View.GONE
      progressBar.visibility = View.VISIBLE
    } else {
      sheetLayout.visibility = View.VISIBLE
      progressBar.visibility = View.GONE
    }
  }

  private fun sortAttendees(attendees: List<SchedulingAttendee>): List<SchedulingAttendee> {
    val collator = Collator.getInstance(AndroidUtils.getAppLocale(this))
    return attendees.sortedWith(Comparator<SchedulingAttendee> { sa1, sa2 ->
      when {
        sa1.host -> -1
        sa2.host -> 1
        sa1.spaceId == null && sa2.spaceId != null -> -1
        sa1.spaceId != null && sa2.spaceId == null -> 1
        sa1.groupId == null && sa2.groupId != null -> -1
        sa1.groupId != null && sa2.groupId == null -> 1
        sa1.name != null -> {
          if (sa2.name == null) {
            -1
          } else {
            collator.compare(sa1.name, sa2.name)
          }
        }
        sa2.name != null -> 1
        else -> collator.compare(sa1.email, sa2.email)
      }
    })
  }

}
