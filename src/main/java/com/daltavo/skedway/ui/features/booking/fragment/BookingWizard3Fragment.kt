/*
 * Shows the last step of a booking wizard as a list of summary rows, collects the subject,
 * details, privacy and online-link choices, and saves the booking. The scheduling, type and
 * selected spaces come from the host BookingWizardActivity. They fill a fixed list of
 * FinishBookingItem rows whose positions are the companion constants, and the adapter is refreshed
 * as site data and the address arrive from CompanySiteViewModel. Adapter callbacks store the
 * user's input in fields, which saveScheduling copies into the scheduling before handing it to
 * BookingViewModel. The save result leads to a retry snackbar or to success, where parking may be
 * offered before the host activity finishes with an OK result.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentBooking3Binding
import com.daltavo.skedway.model.AmenityRequestableViewModel
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.CompanySiteViewModel
import com.daltavo.skedway.model.FinishBookingItem
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.Site
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.ui.features.booking.activity.AbstractBookingActivity
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.booking.adapter.FinishBookingAdapter
import com.daltavo.skedway.ui.widget.DialogSuggestParking
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.utils.LocationUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingWizard3Fragment : Fragment() {

    /**
     * Each value is the position of its row in items, so reordering either the constants or the
     * list without the other puts data in the wrong row.
     */
    companion object {
        const val SUBJECT = 0
        const val DETAILS = 1
        const val CHECK_IN = 2
        const val TIME = 3
        const val SPACE = 4
        const val ATTENDEES = 5
        const val LINK = 6
        const val ADDRESS = 7
        const val PRIVACY = 8
        const val AMENITIES = 9
    }

    /**
     * Assigned in onViewCreated together with scheduling and space; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var type: SkType
    private lateinit var scheduling: Scheduling
    private lateinit var space: Space
    private lateinit var prefs: SkedwayPreferences
    private lateinit var bookingWizardActivity: BookingWizardActivity

    private val requestableViewModel: AmenityRequestableViewModel by viewModels()
    private val siteViewModel: CompanySiteViewModel by viewModels()

    private var site: Site? = null
    private var siteAddress = ""
    private var hasRequests = false

    /**
     * Lazy because requireContext needs an attached fragment; the user's answer in the dialog is
     * passed straight to finishBooking.
     */
    private val dialogSuggest: DialogSuggestParking by lazy {
        DialogSuggestParking(requireContext()) { bookParking ->
            finishBooking(bookParking)
        }
    }

    private val bookingViewModel: BookingViewModel by viewModel()

    /**
     * Lazy so it is first built in setupRecyclerView, after onViewCreated has assigned type.
     */
    private val adapter by lazy {
        FinishBookingAdapter(
            type,
            { callbackMap(it) },
            { callbackSubject(it) },
            { callbackDetails(it) },
            { setPrivacy(it) },
            { setLink(it) },
            { callbackAmenities() }
        )
    }

    /**
     * The row at SPACE has no icon; every other row has one.
     */
    private val items =
        arrayListOf(
            FinishBookingItem(icon = R.drawable.ic_subject),
            FinishBookingItem(icon = R.drawable.ic_details),
            FinishBookingItem(icon = R.drawable.ic_check_in),
            FinishBookingItem(icon = R.drawable.ic_new_time),
            FinishBookingItem(),
            FinishBookingItem(icon = R.drawable.ic_new_attendees),
            FinishBookingItem(icon = R.drawable.ic_new_link),
            FinishBookingItem(icon = R.drawable.ic_address),
            FinishBookingItem(icon = R.drawable.ic_privacy),
            FinishBookingItem(icon = R.drawable.ic_new_amenities)
        )

    /**
     * These hold the latest values reported by the adapter callbacks until moveDataToScheduling
     * copies them into the scheduling.
     */
    private var subject: String? = null
    private var details: String? = null
    private var privacy = false
    private var link = false
    private var currentLocation: Location? = null

    private var _binding: FragmentBooking3Binding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        _binding = FragmentBooking3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nullable cast yields null only when no activity is attached, and then setup is
        // skipped; a host of another type throws ClassCastException.
        this.bookingWizardActivity = activity as BookingWizardActivity? ?: return

        scheduling = bookingWizardActivity.scheduling
        type = bookingWizardActivity.type
        // first() throws NoSuchElementException if the activity has no selected spaces.
        space = bookingWizardActivity.selectedSpaces.first()

        setup()
    }

    /**
     * setupPrefs must run before setupObservers, which reads prefs, and the titles are set before
     * setupRecyclerView submits the list.
     */
    private fun setup() {
        setupPrefs()
        setupToolbar()
        setupListeners()
        setupObservers()
        setupViewsTitles()
        setupRecyclerView()
    }

    private fun setupPrefs() {
        prefs = SkedwayPreferences.getInstance(bookingWizardActivity)
    }

    private fun setupToolbar() = with(binding) {
        toolbarComposeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    BookingWizard3FragmentSetupToolbarClosure1x1x1x1(this@BookingWizard3Fragment)()
                }
            }
        }
    }

    private fun setupListeners() {
        binding.nextButton.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_BOOK_BUTTON_CLICKED)
            saveScheduling()
        }
    }

    private fun setupObservers() {
        // setupViews runs only from here, so the rows stay without subtitles until the company
        // site has loaded, and they are rebuilt on every emission.
        siteViewModel.companySite.observe(viewLifecycleOwner) { site ->
            this.site = site

            setupViews()
            adapter.notifyDataSetChanged()
        }

        siteViewModel.siteAddress.observe(viewLifecycleOwner) { address ->
            this.siteAddress = address
            // Keeps the address row current when the address arrives after setupViews has already
            // read an empty value.
            items[ADDRESS].subtitle = address
            adapter.notifyDataSetChanged()
        }

        siteViewModel.loadById(bookingWizardActivity.selectedSiteId)
        siteViewModel.loadSiteAddress(bookingWizardActivity.selectedSiteId)

        // Starts from the stored flag and, only when that is true, is then replaced by whether the
        // amenity list is non-empty.
        hasRequests = prefs.hasProductRequests()
        if (hasRequests)
            requestableViewModel.amenityList.observe(viewLifecycleOwner) { amenities ->
                this.hasRequests = !amenities.isNullOrEmpty()
            }

        // The pair carries a saved scheduling in first or an error in second, and each present
        // part is handled.
        bookingViewModel.schedulingLiveData.observe(viewLifecycleOwner) {
            it.first?.let { item ->
                setupSuccess(item)
            }
            it.second?.let { error ->
                binding.nextButton.hideLoading()
                // The retry action runs saveScheduling again, so the input is copied and the
                // spaces are rebuilt once more.
                SnackbarHelper.showError(this@BookingWizard3Fragment.binding.nextButton, error) {
                    saveScheduling()
                }
            }
        }
    }

    private fun setupViewsTitles() {
        binding
        // SUBJECT and DETAILS get no title here; setupViews turns them into edit fields.
        items[CHECK_IN].title = getString(R.string.check_in)
        items[TIME].title = getString(R.string.time)
        items[SPACE].title = getString(R.string.asset)
        items[ATTENDEES].title = getString(R.string.attendees)
        items[LINK].title = getString(R.string.link)
        items[ADDRESS].title = getString(R.string.address)
        items[PRIVACY].title = getString(R.string.privacy)
        items[AMENITIES].title = getString(R.string.amenities)
    }

    private fun setupRecyclerView() {
        binding.finishBookingRecyclerView.apply {
            // The list is submitted before the adapter is attached to the RecyclerView.
            this@BookingWizard3Fragment.adapter.submitList(items)
            adapter = this@BookingWizard3Fragment.adapter
        }
    }

    private fun setupViews() {
        // Formatted before getCheckInSubtitle shifts startDate, so the date reflects the booked
        // start.
        val date = scheduling.startDate?.time?.format(FormatDate.date)
        binding.dateTextView.text = date
        items[SUBJECT].showEditText = true
        items[DETAILS].showEditText = true
        items[DETAILS].isSubject = true
        // Order matters: getCheckInSubtitle moves startDate back and getEventTime moves it forward
        // again. With a 10:00 start, a 11:00 end and checkInAdvance 15, the rows read 09:45 and
        // 10:00 - 11:00, and startDate ends back at 10:00.
        items[CHECK_IN].subtitle =
            getCheckInSubtitle(scheduling, space.checkInAdvance)
        items[TIME].subtitle = getEventTime(scheduling, space.checkInAdvance)

        items[SPACE].subtitle = setSpace()

        val attendees = getAttendees(scheduling)
        // For attendees [A, B] the subtitle is "A, B"; a null or empty list shows the no-attendees
        // text.
        items[ATTENDEES].subtitle = if (!attendees.isNullOrEmpty()) join(attendees)
        else getString(R.string.no_attendees)

        items[LINK].addLink = space.integrated
        // getAddress reads the LiveData's current value, or an empty string if none has been
        // posted yet.
        items[ADDRESS].subtitle = getAddress()
        items[ADDRESS].isAddress = true
        items[PRIVACY].enablePrivacy = true
        items[AMENITIES].subtitle =  getString(R.string.no_amenity_requested)
        items[AMENITIES].isAmenities = true
    }

    /**
     * Returns the text unchanged so the adapter gets back the value it passed.
     */
    private fun callbackSubject(subjectTxt: String): String {
        subject = subjectTxt
        return subjectTxt
    }

    private fun callbackDetails(detailsTxt: String): String {
        details = detailsTxt
        return detailsTxt
    }

    private fun callbackAmenities() {
        // The activity receives the rows and adapter so it can update the amenities row itself.
        bookingWizardActivity.openNewRequestDialog(items, adapter, bookingWizardActivity.selectedSpaces)
    }

    private fun callbackMap(address: String) {
        // If no activity can handle the map request, a dialog with a single OK button is shown
        // instead.
        try {
            AndroidUtils.launchGoogleMaps(requireContext(), address)
        } catch (error: ActivityNotFoundException) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setMessage(R.string.error_requires_google_maps)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    private fun setPrivacy(privacyValue: Boolean): Boolean {
        privacy = privacyValue
        return privacyValue
    }

    private fun setLink(linkValue: Boolean): Boolean {
        link = linkValue
        return linkValue
    }

    /**
     * Changes the scheduling's Calendar in place by subtracting the minutes; getEventTime must run
     * afterwards to undo the change.
     */
    private fun getCheckInSubtitle(scheduling: Scheduling, checkInAdvanced: Int): String {
        val result = scheduling.startDate?.also {
            it.add(Calendar.MINUTE, -checkInAdvanced)
        }?.time?.format(FormatDate.hour24)
        return String.format("%s", result)
    }

    /**
     * Adds back the minutes that getCheckInSubtitle subtracted before formatting start and end.
     */
    private fun getEventTime(scheduling: Scheduling, checkInAdvanced: Int): String {
        scheduling.startDate?.add(Calendar.MINUTE, checkInAdvanced)
        val start = scheduling.startDate?.time?.format(FormatDate.hour24)
        val end = scheduling.endDate?.time?.format(FormatDate.hour24)
        return String.format("%s - %s", start, end)
    }

    private fun setSpace(): String {
        return bookingWizardActivity.selectedSpaces[0].name ?: ""
    }

    /**
     * Maps each attendee to its name, or to its email when the name is null or empty, then drops
     * the first entry. It returns null when the scheduling has no attendee list, and an empty list
     * when only one attendee exists.
     */
    private fun getAttendees(scheduling: Scheduling): List<String?>? {
        val items = scheduling.attendees?.map { if (it.name.isNullOrEmpty()) it.email else it.name }?.toMutableList()
        items?.removeAt(0)
        return items
    }

    /**
     * Puts ", " only between items, so [A, B, C] becomes "A, B, C"; a null element is appended as
     * the text null.
     */
    private fun join(colletion: Collection<Any?>): String {
        val joinedValue = StringBuilder()

        for (item in colletion) {
            if (joinedValue.isNotEmpty()) {
                joinedValue.append(", ")
            }
            joinedValue.append(item)
        }

        return joinedValue.toString()
    }

    private fun moveDataToScheduling() {
        // The callback assigns currentLocation; saveScheduling reads the field right after this
        // method, so it gets whatever has been assigned by then.
        LocationUtils.getCurrentLocation(requireContext()) {
            currentLocation = it
        }

        scheduling.subject = subject
        scheduling.details = details

        scheduling.privacy = privacy
        scheduling.onlineMeeting = link
    }

    private fun getAddress() = siteViewModel.siteAddress.value ?: ""


    private fun setupSuccess(data: SavedScheduling) {
        binding.nextButton.hideLoading()
        requireContext().toast(getString(R.string.success_scheduling_booked))
        if (suggestParking(data.availableParkingForBooking)) dialogSuggest.show()
        else finishBooking(false)
    }

    /**
     * Also run by the snackbar's retry action, so every attempt repeats the copy and the space
     * rebuild.
     */
    fun saveScheduling() {
        binding.nextButton.showLoading()
        moveDataToScheduling()

        val activity = (activity as BookingWizardActivity?) ?: return
        val scheduling = activity.prepareSchedulingToSave()

        val selectedSpaces = activity.selectedSpaces
        // The spaces list is replaced by the activity's selected spaces as attendees; a null
        // spaces list is left untouched.
        scheduling.spaces?.apply {
            clear()

            selectedSpaces.forEach {
                add(it.asAttendee())
            }
        }
        bookingViewModel.saveScheduling(false, scheduling, currentLocation)
    }

    /**
     * True only when all three hold: the activity's typeId is 1, the parking product is enabled in
     * preferences, and the saved booking reports parking available.
     */
    private fun suggestParking(availableParkingForBooking :Boolean) =
        (activity as BookingWizardActivity).typeId == 1 &&
        SkedwayPreferences.getInstance(requireContext()).hasProductParking() &&
        availableParkingForBooking

    fun finishBooking(bookParking: Boolean) {
        if(!bookParking) {
            // Set only when no parking booking follows.
            RefreshHomeState.checkLastReview = true
        }

        activity?.apply {
            // This one Intent is used first as the activity result and then, for parking, as the
            // launch intent for a new wizard.
            val result = Intent(this, BookingWizardActivity::class.java).apply {
                putExtra("com.daltavo.skedway.EXTRA_MESSAGE", getString(R.string.success_scheduling_booked))
            }

            setResult(Activity.RESULT_OK, result)
            finish()

            // Runs after finish() and starts a new BookingWizardActivity carrying the scheduling
            // and the desk values, using request code 9001.
            if (bookParking) {
                result.apply {
                    putExtra("KEY_IS_PARKING_FROM_DESK", true)
                    putExtra("KEY_BASE_TYPE", 4)
                    putExtra(AbstractBookingActivity.KEY_SCHEDULING, scheduling)
                    //re-link the saved desks with the scheduling of parking
                    putExtra("deskChipID", scheduling.deskChipID)
                    putExtra("deskMinutes", scheduling.deskMinutes)
                    putExtra("deskIsCustom", scheduling.deskIsCustom)
                }
                startActivityForResult(result, 9001)
            }
        }
    }
}
