/*
 * Shows a booking's boarding pass. It reads a scheduling id from the launching intent and asks
 * BoardingPassViewModel for the booking using the stored auth token. When schedulingLiveData
 * delivers it, the screen fills a fixed list of BoardingPassItem rows, a QR code image and an RSVP
 * radio group. The rows are addressed by the index constants in the companion, so the order of
 * items must match them. Three LiveData streams drive the screen: loading, cancelling and
 * answering the invitation. Errors on the first two open a dialog that closes the activity, while
 * RSVP errors restore the previous choice.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.generateQrcode
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getId
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.goToHome
import com.daltavo.skedway.app.extension.setTextUnderline
import com.daltavo.skedway.app.extension.setupLoading
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ActivityNewBoardingPassBinding
import com.daltavo.skedway.model.BoardingPassItem
import com.daltavo.skedway.model.BoardingPassViewModel
import com.daltavo.skedway.model.entity.Attendees
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.boardingpass.adapter.BoardingPassAdapter
import com.daltavo.skedway.ui.features.web.WebViewActivity
import com.daltavo.skedway.ui.widget.DialogMessage
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.AndroidUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewBoardingPassActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent key for a parcelable Scheduling; loadScheduling falls back to an int extra with a
         * related key when this extra is absent or its id is null.
         */
        const val EXTRA_SCHEDULING: String = "com.daltavo.skedway.EXTRA_SCHEDULING"

        /**
         * Positions in items; each constant must equal the index of its row in the initial list,
         * and onClickListener matches clicks against them. CANCEL is not in the initial list: it
         * names the row appended by setupBoardingPass, which lands at index 8 on the first fill
         * because the list starts with eight entries.
         */
        const val CHECK_IN: Int = 0
        const val TIME: Int = 1
        const val SPACE: Int = 2
        const val ATTENDEES: Int = 3
        const val LINK: Int = 4
        const val WHERE: Int = 5
        const val ADDRESS: Int = 6
        const val AMENITIES: Int = 7
        const val CANCEL: Int = 8

        /**
         * RSVP answer codes sent to answerScheduling and compared with the attendee's stored
         * response; RESPONSE_NONE also stands for no radio button being checked.
         */
        const val RESPONSE_NONE = 1
        const val RESPONSE_ACCEPTED = 2
        const val RESPONSE_DECLINED = 3
        const val RESPONSE_TENTATIVE = 4
    }

    private val viewModel: BoardingPassViewModel by viewModel()

    /**
     * Set in onCreate; reading binding before that throws IllegalStateException from checkNotNull.
     */
    private var _binding: ActivityNewBoardingPassBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Row order must follow the index constants. The third row (SPACE) has no fixed icon and gets
     * iconSvg later. Titles and subtitles are filled in after the booking loads, and these same
     * instances are submitted to the adapter.
     */
    private val items = arrayListOf(
        BoardingPassItem(icon = R.drawable.ic_new_checkin),
        BoardingPassItem(icon = R.drawable.ic_new_time),
        BoardingPassItem(),
        BoardingPassItem(icon = R.drawable.ic_new_attendees),
        BoardingPassItem(icon = R.drawable.ic_new_link),
        BoardingPassItem(icon = R.drawable.ic_new_location),
        BoardingPassItem(icon = R.drawable.ic_address),
        BoardingPassItem(icon = R.drawable.ic_new_amenities),
    )

    /**
     * Current user id from preferences, used to find this user's attendee entry, to tell whether
     * they are the host, and to gate the delete icon.
     */
    private var userId: Int = 0

    private var qrcode: String = ""

    /**
     * Assigned only when schedulingLiveData delivers a booking; the click, RSVP and cancel paths
     * read it, so they must not run before the first successful load.
     */
    private lateinit var newScheduling: NewScheduling
    private var attendee: Attendees? = null

    /**
     * response is the answer last confirmed, or the attendee's stored one; newResponse is the
     * answer awaiting confirmation. Example: stored ACCEPTED, user taps No, so newResponse becomes
     * DECLINED and a request is sent; on success response becomes DECLINED, on failure the Yes
     * button is checked again.
     */
    private var response: Int = RESPONSE_NONE
    private var newResponse: Int = RESPONSE_NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityNewBoardingPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsDelegate.getInstance(this)

        setup()
        loadScheduling()
    }

    /**
     * Works on a copy of the incoming configuration. The override is applied before
     * super.attachBaseContext, while no resources have been read yet, which is when
     * ContextThemeWrapper still accepts an override configuration.
     */
    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f // prevent text scaling
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    /**
     * Preferences come first so userId is known before any result handler runs; then loading
     * indicators, listeners and observers.
     */
    private fun setup() {
        setupPreferences()
        setupComposeViews()
        setupListeners()
        setupObservers()
    }

    private fun setupObservers() {
        // A result may carry a booking, a message, or both. The booking is stored in newScheduling
        // before setupSuccess, so later click and RSVP handlers can read it.
        viewModel.schedulingLiveData.observe(this) { (scheduling, message) ->
            scheduling?.run {
                newScheduling = this
                setupSuccess(this)
            }

            message?.run { setupError(this) }
        }

        // A non-null success leaves the screen through setupSuccessCancel; a message shows the
        // error dialog that closes the activity.
        viewModel.cancelLiveData.observe(this) { (success, message) ->
            success?.run { setupSuccessCancel() }
            message?.run { setupError(this) }
        }

        // RSVP results never close the screen: success commits newResponse, and failure rolls the
        // radio group back.
        viewModel.answerLiveData.observe(this) { (success, message) ->
            success?.run { setupResponseSuccess() }
            message?.run { setupResponseError(this) }
        }
    }

    private fun setupStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_mint_cool)
    }

    private fun setupPreferences() {
        userId = SkedwayPreferences.getInstance(this).userId
    }

    private fun setupComposeViews() {
        binding.boardingPassProgress.setupLoading()
        binding.rsvpProgress.setupLoading()
    }

    /**
     * Shows the RSVP flipper only when all four conditions hold: type 2, a non-null integrationId,
     * the user is not the host, and the user has an attendee entry with an id. response is set
     * before a button is checked because checking fires the group listener; with newResponse then
     * equal to response, no request is sent. RESPONSE_NONE or an unknown value leaves no button
     * checked.
     */
    private fun setupResponseButton(type: Int) {
        attendee = newScheduling.getAttendee(userId)
        when {
            type == 2
                    && newScheduling.integrationId != null
                    && !newScheduling.isHost(userId)
                    && attendee?.id != null -> {
                response = attendee?.response ?: RESPONSE_NONE
                binding.rsvpViewFlipper.show()
                when (response) {
                    RESPONSE_ACCEPTED -> binding.rsvpYesButton.isChecked = true
                    RESPONSE_DECLINED -> binding.rsvpNoButton.isChecked = true
                    RESPONSE_TENTATIVE -> binding.rsvpMaybeButton.isChecked = true
                }
            }
            else -> binding.rsvpViewFlipper.gone()
        }
    }

    /**
     * A new adapter is built on each load with the booking type and both callbacks, and it
     * receives the shared items list.
     */
    private fun setupAdapter(type: Int) {
        val adapter = BoardingPassAdapter(type, ::onClickListener, ::showMap)
        adapter.submitList(items)
        binding.boardingPassRecyclerView.adapter = adapter
    }

    /**
     * Sets the titles of the eight fixed rows; the appended cancel row gets only a subtitle, in
     * setupBoardingPass.
     */
    private fun setupViewsDetails() {

        binding.boardingPassTxtTitle.text = getString(R.string.your_asset_was_reserved)

        items[CHECK_IN].title = getString(R.string.check_in)
        items[TIME].title = getString(R.string.time)
        items[SPACE].title = getString(R.string.asset)
        items[ATTENDEES].title = getString(R.string.attendees)
        items[LINK].title = getString(R.string.link)
        items[WHERE].title = getString(R.string.site_title)
        items[ADDRESS].title = getString(R.string.address)
        items[AMENITIES].title = getString(R.string.amenities)
    }

    private fun setupBoardingPass(scheduling: NewScheduling) {

        val dateLabel = scheduling.getLabelDay()

        binding.boardingPassTxtDate.setTextUnderline(dateLabel)

        items[CHECK_IN].subtitle = scheduling.getCheckInSubtitle()
        items[TIME].subtitle = scheduling.getEventTime()
        items[SPACE].subtitle = scheduling.spaces?.firstOrNull()?.name
        items[SPACE].hasMap = scheduling.hasMap()
        items[SPACE].mapUrl = scheduling.spaces?.firstOrNull()?.mapUrl
        items[SPACE].iconSvg = scheduling.iconSvg ?: ""

        // An empty or null attendee list shows the "none" string; otherwise names are joined with
        // ", ".
        val attendees = scheduling.getAttendees()
        items[ATTENDEES].subtitle =
            if (attendees.isNullOrEmpty()) getString(R.string.none) else attendees.join()

        // hasLink is true only for a non-empty onlineMeetingUrl; getLink then returns that URL,
        // else the link_none text.
        items[LINK].hasLink = scheduling.onlineMeetingUrl.isNullOrEmpty().not()
        items[LINK].subtitle = scheduling.getLink()
        items[WHERE].subtitle = scheduling.where
        items[ADDRESS].subtitle = scheduling.spaces?.get(0)?.address
        items[ADDRESS].isAddress = true
        items[AMENITIES].subtitle = scheduling.getAmenities()

        // The cancel row is added only when attendees is non-null and nobody has checked in. A
        // null list makes the expression null, not false, so no row is added. The delete icon
        // shows only when the stored id matches a non-null booking owner id.
        if (scheduling.attendees?.any { it.checkedIn } == false) {
            items.add(BoardingPassItem(icon = R.drawable.ic_new_delete))
            items[CANCEL].apply {
                subtitle = getString(R.string.action_cancel_scheduling)
                isDeleteItem = true
                showDeleteIcon = getId(this@NewBoardingPassActivity) == scheduling.userId && scheduling.userId != null
            }
        }

        // The payload is kept in qrcode so the expanded bottom sheet renders the same value as the
        // inline image.
        qrcode = "${scheduling.boardingPassQrCode}"
        showQrcode(qrcode)
    }

    private fun setupSuccess(newScheduling: NewScheduling) {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A missing baseType becomes -1, which neither the adapter nor the RSVP check treat as
        // type 2.
        val type = newScheduling.baseType ?: -1
        setupStatusBar()
        setupViewsDetails()
        setupBoardingPass(newScheduling)
        setupAdapter(type)
        setupResponseButton(type)

        // Child 0 shows the filled content; loadScheduling kept child 1 visible until now.
        binding.boardingPassViewFlipper.displayedChild = 0
    }

    /**
     * With the new home enabled, a flag asks the home screen to reload bookings; otherwise
     * goToHome is called. The activity finishes in both cases.
     */
    private fun setupSuccessCancel() {
        when {
            SkedwayFeatureFlags.useNewHome(this) -> RefreshHomeState.refreshHomeScheduling = true
            else -> goToHome()
        }

        finish()
    }

    /**
     * Hides the RSVP progress child and commits the pending answer as the confirmed one.
     */
    private fun setupResponseSuccess() {
        binding.rsvpViewFlipper.displayedChild = 0
        response = newResponse
        toast(getString(R.string.answer_sent_successfully))
    }

    /**
     * Restores the radio group to the last confirmed answer. Checking or clearing in code fires
     * the group listener again, but it maps back to a newResponse equal to response, so no second
     * request goes out.
     */
    private fun setupResponseError(message: String) {

        fun getCheckedRadioButton() = when (response) {
            RESPONSE_ACCEPTED -> binding.rsvpYesButton.id
            RESPONSE_DECLINED -> binding.rsvpNoButton.id
            else -> binding.rsvpMaybeButton.id
        }

        when (response) {
            RESPONSE_NONE -> binding.rsvpRadioGroup.clearCheck()
            else -> binding.rsvpRadioGroup.check(getCheckedRadioButton())
        }
        binding.rsvpViewFlipper.displayedChild = 0
        toast(message)
    }

    private fun setupError(message: String) {
        // The callback given to DialogMessage calls finish, so this error closes the screen.
        DialogMessage(this) { finish() }.show(getString(R.string.an_error_has_ocurred), message)
    }

    private fun setupListeners() {
        binding.boardingPassLayoutQrCode.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOARDING_PASS_QR_CODE_EXPANDED)
            ExpandedQrCodeBottomSheet.open(this, qrcode)
        }

        binding.boardingPassImgClose.setOnClickListener {
            finish()
        }

        binding.rsvpRadioGroup.setOnCheckedChangeListener { _, id ->
            onCheckedRadioGroupChangeListener(id)
        }
    }

    /**
     * pos is a row index; only ADDRESS, CANCEL, ATTENDEES and AMENITIES react. txt is the row
     * text: an address for the map, or a comma-joined list that openBottomSheet splits.
     */
    private fun onClickListener(pos: Int, txt: String) {
        when (pos) {
            ADDRESS -> {
                Analytics.trackEvent(AnalyticsText.BOARDING_PASS_ADDRESS_CLICKED)
                openMap(txt)
            }
            CANCEL -> {
                Analytics.trackEvent(AnalyticsText.BOARDING_PASS_CANCEL_BUTTON_CLICKED)
                showDialogCancel()
            }
            ATTENDEES -> {
                Analytics.trackEvent(AnalyticsText.BOARDING_PASS_ATTENDEES_BUTTON_CLICKED)
                openBottomSheet(txt, getString(R.string.Attendees))
            }
            AMENITIES -> {
                Analytics.trackEvent(AnalyticsText.BOARDING_PASS_AMENITIES_BUTTON_CLICKED)
                openBottomSheet(txt, getString(R.string.Amenities), newScheduling.request?.notes)
            }
        }
    }

    private fun showQrcode(qrCode: String) {
        binding.boardingPassImgQrCode.setImageBitmap(generateQrcode(qrCode))
    }

    /**
     * Opens the space's map URL in the in-app web view with its title hidden.
     */
    private fun showMap(mapUrl: String) {
        Analytics.trackEvent(AnalyticsText.BOARDING_PASS_MAP_BUTTON_CLICKED)
        startActivity(
            Intent(this, WebViewActivity::class.java).apply {
                putExtra("show_title", false)
                data = Uri.parse(mapUrl)
            }
        )
    }

    private fun openMap(address: String) {
        try {
            AndroidUtils.launchGoogleMaps(this, address)
        } catch (e: ActivityNotFoundException) { // Google Maps app is not installed in the device
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.error_requires_google_maps)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Splits on bare commas, so text built by join keeps a leading space on each later entry; for
     * example, "Ana, Bo" gives "Ana" and " Bo".
     */
    private fun openBottomSheet(listString: String, title: String, notes: String? = null) {
        val list = listString.split(",")
        ListBottomSheet.open(this, list, title, notes)
    }

    private fun showBookingDetails(schedule: Scheduling) {
        val scheduling = Scheduling().apply {
            integrationEmail = schedule.integrationEmail
            integrationId = schedule.integrationId
        }
    }

    /**
     * Cancelling is refused once any attendee has checked in. Otherwise the sheet is told whether
     * the booking recurs, and the choice it returns is passed to cancelScheduling as cancelRecur.
     */
    private fun showDialogCancel() {
        val scheduling = newScheduling
        if (scheduling.attendees?.filter { it.checkedIn }.orEmpty().isNotEmpty()) {
            showDialogCancellationNotAllowed()
        } else {
            BottomSheetCancelScheduling.open(this, isRecurrence()) { cancelScheduling(scheduling, it) }
        }
    }

    private fun showDialogCancellationNotAllowed() {
        DialogMessage(this)
            .show(
                getString(R.string.action_cancel_scheduling),
                getString(R.string.title_dialog_cancellation_not_allowed)
            )
    }

    /**
     * A non-empty rrule marks a recurring booking.
     */
    private fun isRecurrence() = newScheduling.rrule.isNullOrEmpty().not()

    /**
     * Joins amenity names with ", "; a null or empty list yields the "none" string.
     */
    private fun NewScheduling.getAmenities(): String {
        return request?.amenities?.map { it.name }?.takeIf { it.isNotEmpty() }?.join()?: getString(R.string.none)
    }

    /**
     * Formats both ends with FormatDate.hour24 in local time and joins them as "start - end".
     */
    private fun NewScheduling.getEventTime(): String {
        val start = getStartDateGMTLocal()?.format(FormatDate.hour24)
        val end = getEndDateGMTLocal()?.format(FormatDate.hour24)
        return "%s - %s".format(start, end)
    }

    private fun NewScheduling.getLink(): String {
        return onlineMeetingUrl.orEmpty().takeIf { it.isNotEmpty() }
            ?: getString(R.string.link_none)
    }

    /**
     * Combines the user's local check-in time with a done or not-done label, chosen by whether
     * userCheckedInDate is non-empty.
     */
    private fun NewScheduling.getCheckInSubtitle(): String {
        val startTime = getUserCheckInDateGMTLocal()?.format(FormatDate.hour24)
        val checkInResult = getString(
            if (!userCheckedInDate.isNullOrEmpty()) R.string.check_in_done else R.string.check_in_not_done
        )

        return "%s (%s)".format(startTime, checkInResult)
    }

    /**
     * Each entry is the attendee's name, or the email followed by the "external" suffix when the
     * name is null or empty.
     */
    private fun NewScheduling.getAttendees(): MutableList<String>? {
        return attendees?.map { attendee ->
            attendee.name.takeIf { !it.isNullOrEmpty() }
                ?: "${attendee.email}${getString(R.string.external)}"
        }
            ?.toMutableList()?.apply {
                if (size > 1) removeAt(1) // Removendo a segunda entrada.
            }
    }

    private fun NewScheduling.hasMap(): Boolean = spaces?.firstOrNull()?.mapUrl.isNullOrEmpty().not()

    /**
     * Puts ", " only between elements and never after the last one; for example, [a, b, c] gives
     * "a, b, c" and an empty collection gives "".
     */
    private fun Collection<*>.join(): String {
        val sb = StringBuilder()
        forEach {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(it)
        }

        return sb.toString()
    }


    /**
     * Maps the checked button id to an answer code; the -1 sent by clearCheck maps to
     * RESPONSE_NONE. A request goes out only when the answer differs from the confirmed one. The
     * flipper stays on its progress child until answerLiveData replies.
     */
    private fun onCheckedRadioGroupChangeListener(checkedId: Int) {
        newResponse = when (checkedId) {
            R.id.rsvpYesButton -> RESPONSE_ACCEPTED
            R.id.rsvpNoButton -> RESPONSE_DECLINED
            R.id.rsvpMaybeButton -> RESPONSE_TENTATIVE
            else -> RESPONSE_NONE
        }

        if (response != newResponse) {
            binding.rsvpViewFlipper.displayedChild = 1
            viewModel.answerScheduling(attendee?.id ?: 0, newResponse)
        }
    }

    /**
     * Shows the loading child, then takes the id from the parcelable Scheduling, falling back to
     * an int extra that defaults to 0. A missing auth token shows the error dialog, which closes
     * the screen.
     */
    private fun loadScheduling() {
        binding.boardingPassViewFlipper.displayedChild = 1
        val id = intent.getParcelableExtra<Scheduling?>(EXTRA_SCHEDULING)?.id
            ?: intent.getIntExtra("com.daltavo.skedway.EXTRA_SCHEDULING_ID", 0)

        getAuthToken()?.run {
            viewModel.getScheduling(this, id) ?: setupError(BaseError.GenericError.print())
        } ?: setupError(BaseError.GenericError.print())
    }

    /**
     * progressTop stays visible until the screen finishes or the error dialog appears. A missing
     * booking id is sent as 0, and a missing auth token shows the error dialog.
     */
    private fun cancelScheduling(scheduling: NewScheduling, cancelRecur: Boolean) {
        binding.progressTop.show()
        getAuthToken()?.let { token ->
            viewModel.cancelScheduling(token, scheduling.id ?: 0, "", cancelRecur)
                ?: setupError(BaseError.GenericError.print())
        } ?: setupError(BaseError.GenericError.print())
    }

    /**
     * Returns the localized "Today" string when startDate falls on today according to
     * DateUtils.isToday. Otherwise it returns the local start date formatted with FormatDate.date,
     * or null when no local start date is available.
     */
    private fun NewScheduling.getLabelDay(): String? {
        return when {
            startDate?.toCalendar()
                ?.timeInMillis
                ?.let(DateUtils::isToday) == true -> getString(R.string.Today)
            else -> getStartDateGMTLocal()?.format(FormatDate.date)
        }
    }
}
