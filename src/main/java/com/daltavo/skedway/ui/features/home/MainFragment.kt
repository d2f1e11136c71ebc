/*
 * Drives a home screen that lists the user's current and upcoming bookings, an optional board of
 * posts, a badge header and Compose dialogs for policy, errors, loading and the empty state.
 * onCreate reads stored preferences, and onViewCreated then builds the list adapters, observes the
 * shared view model and fetches bookings for the current date using the last known location. Each
 * booking result is split by the view model into current and upcoming lists, which are pushed into
 * a ConcatAdapter; after that the policy request and the header are refreshed. Card taps route to
 * detail, map, form, check-in or check-out screens. The check-in route first checks geolocation
 * needs, location permissions and GPS, using the permission launcher registered in onAttach.
 * currentLocation, showPolicyDialog and appAdditionalElement are fields shared across these steps.
 */
package com.daltavo.skedway.ui.features.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.checkOut
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getNameAndLastName
import com.daltavo.skedway.app.extension.goToPostScreen
import com.daltavo.skedway.app.extension.loadImage
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentNewMainSchedulingBinding
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.ui.features.boardingpass.NewBoardingPassActivity
import com.daltavo.skedway.ui.features.checkin.CheckInActivity
import com.daltavo.skedway.ui.features.home.adapter.MaxBoardAdapter
import com.daltavo.skedway.ui.features.home.adapter.SchedulingsAdapter
import com.daltavo.skedway.ui.features.home.adapter.SchedulingsTitleAdapter
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel
import com.daltavo.skedway.ui.features.home.news.NewsBottomSheet
import com.daltavo.skedway.ui.features.home.virtualbadge.VirtualBadgeBottomSheet
import com.daltavo.skedway.ui.features.scheduling.SchedulingViewActivity
import com.daltavo.skedway.ui.features.web.FormWebViewActivity
import com.daltavo.skedway.ui.features.web.WebViewActivity
import com.daltavo.skedway.ui.widget.DialogLocationType
import com.daltavo.skedway.ui.widget.PermissionLocationDialog
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.LocationUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A Fragment that hosts the booking list and routes every card action to another activity, dialog
 * or view-model call.
 */
class MainFragment : Fragment() {
    private var _binding: FragmentNewMainSchedulingBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    /**
     * Registered in onAttach; requestPermissions relies on that having happened before any
     * check-in tap.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Last board list received from the view model, kept so setupRecyclerViewMaxboard can submit
     * it.
     */
    private var maxboardPosts: List<MaxboardModel> = emptyList()
    /**
     * Gates both requesting the policy and showing it; the acceptance callback sets it to false
     * whether or not saving succeeded.
     */
    var showPolicyDialog = true

    companion object {
        /**
         * Request codes passed to startActivityForResult; the view code tags both detail screens
         * and the check-in code tags CheckInActivity.
         */
        const val REQUEST_SCHEDULING_NEW = 9001

        private const val REQUEST_SCHEDULING_VIEW = 9002
        private const val REQUEST_CHECK_IN = 9003

        /**
         * showNews opens the news sheet only when the installed versionName equals this constant
         * exactly.
         */
        private const val appVersionName = "59.2.2"

        fun newInstance() = MainFragment()
    }

    /**
     * Koin's activityViewModel scopes the instance to the host activity, so its LiveData and state
     * outlive this fragment's views.
     */
    private val homeViewModel: NewHomeViewModel by activityViewModel()
    /**
     * Created in setupRecyclerView; refreshList submits to it, so the list must be set up before
     * any booking result is handled.
     */
    private lateinit var nowHappeningTitleAdapter: SchedulingsTitleAdapter
    /**
     * Follows whether the last refresh had current bookings; setupRecyclerView resets it to true.
     */
    private var showNowHappeningTitle: Boolean = true
    /**
     * Lazy, so it is built on first use in setupRecyclerView and reused for later views of this
     * fragment; the check-out callback ignores its second argument.
     */
    private val nowHappeningAdapter by lazy {
        SchedulingsAdapter(
            detailContract = { newScheduling -> showDetails(newScheduling) },
            mapContract = { url -> showMap(url) },
            checkInContract = { newScheduling -> proceedToCheckIn(newScheduling) },
            checkOutContract = { newScheduling, _ -> doCheckOut(newScheduling) },
            formContract = { url -> showForm(url) },
            onRefreshListCompleted = { },
        )
    }
    private lateinit var nextSchedulingsTitleAdapter: SchedulingsTitleAdapter
    /**
     * Separate instance with the same callbacks, because each ConcatAdapter child keeps its own
     * list.
     */
    private val nextSchedulingsAdapter by lazy {
        SchedulingsAdapter(
            detailContract = { newScheduling -> showDetails(newScheduling) },
            mapContract = { url -> showMap(url) },
            checkInContract = { newScheduling -> proceedToCheckIn(newScheduling) },
            checkOutContract = { newScheduling, _ -> doCheckOut(newScheduling) },
            formContract = { url -> showForm(url) },
            onRefreshListCompleted = { },
        )
    }

    /**
     * Each tapped board item is turned into a Post by onItemListenerMaxboard.
     */
    private val maxboardAdapter by lazy {
        MaxBoardAdapter(
            onItemListener = { maxboard -> onItemListenerMaxboard(maxboard) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs before any view exists, so appAdditionalElement is already loaded when
        // onViewCreated calls getAppAdditionalElement.
        setupPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentNewMainSchedulingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup creates adapters and observers before the board visibility is applied and before
        // getFirebase is called.
        setup()
        getAppAdditionalElement()
        getFirebase()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built once per attach and captured by the permission callback; it opens this app's
        // system settings page in a new task that stays out of history and recents.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + requireContext().packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        // registerForActivityResult has to be called before the fragment is created, so it happens
        // here rather than at click time.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // True if any requested permission was refused; for example {COARSE=true,
                // FINE=false} gives true and shows the settings dialog, while an empty result map
                // skips the dialog.
                val permission2Denied = it.values.any { isGranted -> !isGranted }

                if (it.isNotEmpty() && permission2Denied) {
                    PermissionLocationDialog(
                        requireContext(),
                        onAllow = {
                            startActivity(intent)
                        },
                    ).show(DialogLocationType.TypePermission)
                } else if (deviceLocationIsEnabled()) {
                    // Only the location is refreshed; the check-in that triggered the request is
                    // not resumed, so the user taps check-in again.
                    homeViewModel.updateCurrentLocation()
                } else {
                    requestEnableLocation()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, as does the status bar colour, because the window is shared with
        // whatever screen was shown before.
        homeViewModel.requestLocationUpdates()
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.color_mint_bg)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Title adapters must exist before the observers can call refreshList. The first fetch uses
     * whatever currentLocation holds at that moment, which can still be null.
     */
    private fun setup() {
        setupRecyclerView()
        setupObservers()
        setupListeners()
        setupNews()
        homeViewModel.updateCurrentLocation()
        fetchEvents(Date())
    }

    /**
     * Called after every successful booking load, so the policy is requested again on each load
     * until the user has read it or showPolicyDialog is false.
     */
    private fun setupPolicyDialog() {
        val skedwayPreferences =
            SkedwayPreferences.getInstance(requireContext())

        if (!skedwayPreferences.userReadLatestPolicy && showPolicyDialog) {
            val authToken = getAuthToken(requireContext())
            homeViewModel.getPolicy(authToken.toString())
        }
    }

    /**
     * On acceptance the answer is saved; a failure only shows a toast, and the flag is cleared in
     * both cases so the observer will not show the dialog again.
     */
    private fun showPolicyDialog(policyContent: String) {
        binding.policyDialogComposeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PolicyDialogContentComponent(policyContent) {
                    homeViewModel.saveUserPolicyAcceptance(getAuthToken(requireContext()).toString()) { success ->
                        if (!success) Toast.makeText(requireContext(), R.string.error_sending_answer, Toast.LENGTH_SHORT).show()
                        showPolicyDialog = false
                    }
                }
            }
        }
    }

    private fun setupPreferences() {
        // requireContext throws IllegalStateException when the fragment is detached; the fields
        // then keep their defaults, so appAdditionalElement stays 1 and the board list is hidden.
        try {
            val userPreferences = SkedwayPreferences.getInstance(
                this@MainFragment.requireContext()
            )
            userId = userPreferences.userId
            userEmail = userPreferences.userEmail ?: ""
            appAdditionalElement = userPreferences.appAdditionalElement
        } catch (e: IllegalStateException) {
            Log.e("SkedwayApp", "Context has gone.", e)
        }
    }

    private fun setupNews() {
        // Evaluated on every view creation, so the sheet can open again after the view is
        // recreated.
        if (showNews()) {
            NewsBottomSheet.open(this)
        }
    }

    /**
     * Row order is current-bookings title, current bookings, upcoming title, upcoming bookings.
     * Fixed size is off because the item count changes with each refresh.
     */
    private fun setupRecyclerView() =
        with(binding) {
            showNowHappeningTitle = true
            nowHappeningTitleAdapter = SchedulingsTitleAdapter()
            nextSchedulingsTitleAdapter = SchedulingsTitleAdapter()
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                adapter =
                    ConcatAdapter(
                        nowHappeningTitleAdapter,
                        nowHappeningAdapter,
                        nextSchedulingsTitleAdapter,
                        nextSchedulingsAdapter,
                    )
            }
        }

    private fun setupObservers() {
        with(homeViewModel) {
            // The emission is destructured into a success part and an error part; either part or
            // both may be handled, and showLoading runs after every emission.
            schedulingLiveData.observe(
                viewLifecycleOwner,
            ) { (successResult, errorResult) ->
                successResult?.let { setupSuccess(it) }
                errorResult?.let { setupError() }
                showLoading()
            }
            // Only the first component of the emission is used; a null result leaves the board
            // unchanged.
            maxboardLiveData.observe(viewLifecycleOwner) { (maxboardResult) ->
                maxboardResult?.let { setupSuccessMaxboard(it) }
            }
            // A null policy is ignored, and a non-null one is shown only while showPolicyDialog is
            // still true.
            policyLiveData.observe(viewLifecycleOwner) { policy ->
                policy?.let {
                    if (showPolicyDialog) {
                        showPolicyDialog(it.policyTranslation.content)
                    }
                }
            }
            // The stored value feeds the next fetchEvents call and the coordinates sent at
            // check-in.
            locationLiveData.observe(
                viewLifecycleOwner,
            ) { lastKnownLocation ->
                currentLocation = lastKnownLocation
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            swipeRefresh.setOnRefreshListener {
                Analytics.trackEvent(
                    AnalyticsText.HOME_SCHEDULING_LIST_REFRESHED,
                )

                // Set explicitly here; only setupSuccess and setupError turn it off.
                swipeRefresh.isRefreshing = true
                fetchEvents(Date())
            }

            homeVirtualBadge.virtualBadgeCard.setOnClickListener {
                Analytics.trackEvent(
                    AnalyticsText.HOME_ID_DIGITAL_CLICKED,
                )
                // The host activity must be MainActivity, otherwise this cast throws.
                VirtualBadgeBottomSheet.open(activity as MainActivity)
            }
        }
    }

    /**
     * Reads the header from stored preferences. The avatar shows initials when the picture URL is
     * null or blank and loads the URL otherwise. The company logo is loaded only when logoUrl is
     * non-null.
     */
    private fun setupUserHeader() =
        with(binding) {
            val skedwayPreferences = SkedwayPreferences.getInstance(requireContext())
            homeVirtualBadge.apply {
                virtualBadgeTxtTitle.text = getString(R.string.virtual_badge)
                virtualBadgeTxtName.text = skedwayPreferences.userName?.getNameAndLastName() ?: ""

                if (skedwayPreferences.userPictureUrl.isNullOrBlank()) {
                    virtualBadgeAvatar.setInitials(skedwayPreferences.userName?.getNameAndLastName() ?: "")
                } else {
                    virtualBadgeAvatar.setAvatar(skedwayPreferences.userPictureUrl ?: "")
                }
            }
            skedwayPreferences.logoUrl?.let { logoUrl ->
                homeImgCompany.loadImage(logoUrl)
            }
        }

    private fun setupSuccessMaxboard(listMaxBoard: List<MaxboardModel>) {
        maxboardPosts = listMaxBoard
        setupRecyclerViewMaxboard()
    }

    /**
     * The adapter is reassigned on each emission; submitList diffs the new list against the
     * previous one.
     */
    private fun setupRecyclerViewMaxboard() =
        with(binding) {
            recyclerViewMaxboard.adapter = maxboardAdapter
            maxboardAdapter.submitList(maxboardPosts)
        }

    private fun setupSuccess(schedulings: List<NewScheduling>) =
        with(binding) {
            swipeRefresh.isRefreshing = false

            // The view model derives both lists; the upcoming list is computed with the current
            // list passed in.
            val nowHappening = homeViewModel.getNowHappening(schedulings)
            val nextSchedulings = homeViewModel.getNextSchedulings(schedulings, nowHappening)
            val formSchedulings: List<NewScheduling> =
                homeViewModel.getFormSchedulings(schedulings)

            refreshList(nowHappening, nextSchedulings, formSchedulings)

            // Selects the flipper child at index 4, the fifth child, after every successful load.
            homeViewFlipper.displayedChild = 4

            // Policy check and header refresh run only after a successful load, never after an
            // error.
            setupPolicyDialog()
            setupUserHeader()
        }

    private fun setupError() =
        with(binding) {
            swipeRefresh.isRefreshing = false

            // Retry closes the dialog and fetches again; quit calls finishAffinity, which finishes
            // this activity and those below it with the same affinity. Each error calls setContent
            // anew, so openDialog starts as true again.
            errorDialogComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        var openDialog by remember { mutableStateOf(true) }
                        if (openDialog) {
                            ErrorDialogComponent(
                                dismissButtonText = R.string.retry,
                                buttonText = R.string.quit,
                                onDismiss = {
                                    openDialog = false
                                    fetchEvents(Date())
                                },
                                onConfirm = {
                                    requireActivity().finishAffinity()
                                },
                            )
                        }
                    }
                }
            }
        }

    private fun showLoading() =
        with(binding) {
            progressComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Content is set after every booking emission, whether it was a success or an
                    // error.
                    LoadingComponent()
                }
            }
        }

    private fun getFirebase() {
        homeViewModel.getFirebase(this@MainFragment.requireContext())
    }

    private fun getAppAdditionalElement() {
        with(binding) {
            // Only the value 3 shows the board list; any other value, including the default 1,
            // hides it.
            if (appAdditionalElement == 3) {
                recyclerViewMaxboard.show()
            } else {
                recyclerViewMaxboard.gone()
            }
        }
    }

    private fun refreshList(
        nowHappeningItems: List<NewScheduling>,
        nextSchedulingsItems: List<NewScheduling>,
        formSchedulingsItems: List<NewScheduling>,
    ) {
        // Titles are single-item lists. The current-bookings title is dropped when there are no
        // current items, but the upcoming title is always shown. For example, 0 current and 2
        // upcoming bookings give 3 rows: the upcoming title plus 2 cards.
        val nowHappeningTitle = listOf(getString(R.string.Now_happening))
        val nextSchedulingsTitle = listOf(getString(R.string.upcoming_reservations))

        nowHappeningTitleAdapter.submitList(if (nowHappeningItems.isEmpty()) emptyList() else nowHappeningTitle)
        nextSchedulingsTitleAdapter.submitList(nextSchedulingsTitle)

        nowHappeningAdapter.submitList(nowHappeningItems)
        nextSchedulingsAdapter.submitList(nextSchedulingsItems)

        // These two checks keep the flag equal to nowHappeningItems.isNotEmpty() after each
        // refresh.
        if (nowHappeningItems.isEmpty() && showNowHappeningTitle) {
            showNowHappeningTitle = false
        }

        if (nowHappeningItems.isNotEmpty() && !showNowHappeningTitle) {
            showNowHappeningTitle = true
        }

        showSchedulingsLayout(nowHappeningItems, nextSchedulingsItems, formSchedulingsItems)
    }

    private fun showSchedulingsLayout(
        nowHappeningItems: List<NewScheduling>,
        nextSchedulingsItems: List<NewScheduling>,
        formSchedulingsItems: List<NewScheduling>,
    ) {
        with(binding) {
            // The empty layout appears only when both lists are empty; form bookings alone do not
            // count.
            if (nowHappeningItems.isEmpty() &&
                nextSchedulingsItems.isEmpty()
            ) {
                showEmptyListLayout()
            } else {
                recyclerView.show()
                emptyListComposeView.gone()
            }
        }
    }

    private fun getVersionName(): String? {
        // Returns null when the host is not MainActivity or the fragment is detached, so showNews
        // is then false.
        val activity = this@MainFragment.activity as? MainActivity
        return activity?.packageManager?.getPackageInfo(activity.packageName, PackageManager.GET_ACTIVITIES)?.versionName
    }

    /**
     * Content is set again on every call, and the list and the empty view swap visibility.
     */
    private fun showEmptyListLayout() =
        with(binding) {
            emptyListComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    EmptyListComponent()
                }
            }

            recyclerView.gone()
            emptyListComposeView.show()
        }

    private fun fetchEvents(date: Date) {
        // Runs on a background dispatcher in lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed. No request is made when there is no auth token.
        lifecycleScope.launch(Dispatchers.Default) {
            val authToken = getAuthToken(requireContext())
            authToken?.let {
                homeViewModel.getSchedulings(
                    authToken = it,
                    date = date,
                    location = currentLocation,
                )
            }
        }
    }

    /**
     * A booking with an id opens the boarding pass; one without an id is shown by its integration
     * email and integration id instead.
     */
    private fun showDetails(newScheduling: NewScheduling) {
        Analytics.trackEvent(AnalyticsText.HOME_SCHEDULING_CARD_CLICKED)
        if (newScheduling.id != null) {
            showBoardingPass(newScheduling.id!!)
        } else {
            showBookingDetails(newScheduling)
        }
    }

    private fun showBoardingPass(scheduleID: Int) {
        val intent = Intent(activity, NewBoardingPassActivity::class.java)
        // The Scheduling extra carries only the id.
        val scheduling = Scheduling()
        scheduling.id = scheduleID
        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivityForResult(intent, REQUEST_SCHEDULING_VIEW)
    }

    private fun showBookingDetails(schedule: NewScheduling) {
        val scheduling = Scheduling()
        scheduling.integrationEmail = schedule.integrationEmail
        scheduling.integrationId = schedule.integrationId

        val intent = Intent(activity, SchedulingViewActivity::class.java)
        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivityForResult(intent, REQUEST_SCHEDULING_VIEW)
    }

    private fun showMap(mapUrl: String) {
        Analytics.trackEvent(
            AnalyticsText.HOME_SCHEDULING_MAP_CLICKED,
        )

        val intent =
            Intent(requireContext(), WebViewActivity::class.java)
        // The map opens in the web view with its title hidden, and the URL is passed as the intent
        // data.
        intent.putExtra("show_title", false)
        intent.data = Uri.parse(mapUrl)
        startActivity(intent)
    }

    private fun showForm(formUrl: String) {
        val intent =
            Intent(requireContext(), FormWebViewActivity::class.java)
        intent.data = Uri.parse(formUrl)
        startActivity(intent)
    }

    private var userId = 0
    private var userEmail = ""
    /**
     * Defaults to 1 when preferences could not be read, which hides the board list.
     */
    private var appAdditionalElement: Int = 1
    /**
     * Null until locationLiveData emits; check-in then sends null coordinates.
     */
    private var currentLocation: Location? = null

    /**
     * Location rules apply only to bookings that need geolocation. For example, such a booking
     * without permission triggers the permission request. With permission granted but GPS off, the
     * settings dialog appears instead. A booking without the requirement goes straight to
     * doCheckIn.
     */
    private fun proceedToCheckIn(newScheduling: NewScheduling) {
        if (needCheckLocation(newScheduling)) {
            if (havePermissions()) {
                if (deviceLocationIsEnabled()) {
                    doCheckIn(newScheduling)
                } else {
                    requestEnableLocation()
                }
            } else {
                requestPermissions()
            }
        } else {
            doCheckIn(newScheduling)
        }
    }

    private fun needCheckLocation(schedule: NewScheduling): Boolean {
        // True when any space has checkInGeolocation == true; null spaces or null flags give
        // false.
        return schedule.spaces?.find { it.checkInGeolocation == true } != null
    }

    private fun havePermissions(): Boolean {
        val permissions =
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )

        // Both coarse and fine permissions are required; the loop returns false at the first one
        // not granted.
        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    it,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    private fun deviceLocationIsEnabled() = LocationUtils.gpsIsEnabled(requireContext())

    private fun requestPermissions() {
        val items =
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        // The result is handled by the callback registered in onAttach.
        permissionLauncher.launch(items)
    }

    private fun requestEnableLocation() {
        // The dialog's allow action opens the system location source settings.
        PermissionLocationDialog(
            requireContext(),
            onAllow = {
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
                    requireContext().startActivity(it)
                }
            },
        ).show(DialogLocationType.TypePermission)
    }

    private fun doCheckIn(newScheduling: NewScheduling) {
        Analytics.trackEvent(
            AnalyticsText.HOME_CHECK_IN_BUTTON_CLICKED,
        )

        // Only id and userId are copied from each attendee; null attendees give an empty list.
        val selectedAttendees = ArrayList<SchedulingAttendee>()
        newScheduling.attendees?.forEach {
            val attendee = SchedulingAttendee().apply {
                id = it.id
                userId = it.userId
            }

            selectedAttendees.add(attendee)
        }

        val scheduling = Scheduling()
        scheduling.id = newScheduling.id
        scheduling.attendees = selectedAttendees

        // Coordinates are sent as strings, for example -23.5 becomes "-23.5", or null when no
        // location is known.
        val latitude = currentLocation?.latitude?.toString()
        val longitude = currentLocation?.longitude?.toString()

        val intent = Intent(requireContext(), CheckInActivity::class.java)
        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        intent.putExtra("com.daltavo.skedway.EXTRA_LATITUDE", latitude)
        intent.putExtra("com.daltavo.skedway.EXTRA_LONGITUDE", longitude)
        startActivityForResult(intent, REQUEST_CHECK_IN)
    }

    private fun doCheckOut(newScheduling: NewScheduling) {
        Analytics.trackEvent(
            AnalyticsText.HOME_CHECK_OUT_BUTTON_CLICKED,
        )

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.action_check_out))
            .setMessage(getString(R.string.msg_check_out))
            .setNegativeButton(android.R.string.no) { dialog, which -> }
            .setPositiveButton(android.R.string.yes) { dialog, which ->
                Analytics.trackEvent(
                    AnalyticsText.HOME_CHECK_OUT_CONFIRMATION_CLICKED,
                )

                // Check-out runs only for bookings with an id, and the list is fetched again in
                // its completion callback.
                newScheduling.id?.let {
                    requireContext().checkOut(
                        homeViewModel = homeViewModel,
                        schedulingId = it,
                    ) {
                        fetchEvents(Date())
                    }
                }
            }
            .create()
            .show()
    }

    private fun onItemListenerMaxboard(maxboard: MaxboardModel) {
        Analytics.trackEvent(
            AnalyticsText.HOME_MAXBOARD_CARD_CLICKED,
        )

        // Board fields map to the Post constructor in order, with null for the sixth and seventh
        // arguments.
        val post =
            Post(
                maxboard.id,
                maxboard.title,
                maxboard.postContent,
                maxboard.pictureUrl,
                maxboard.videoUrl,
                null,
                null,
                maxboard.createdDate,
                maxboard.updatedDate,
            )
        requireContext().goToPostScreen(post)
    }

    private fun showNews(): Boolean {
        val skedwayPreferences =
            SkedwayPreferences.getInstance(requireContext())
        // Both the stored flag and an exact version match are required.
        return skedwayPreferences.showNews && getVersionName() == appVersionName
    }
}
