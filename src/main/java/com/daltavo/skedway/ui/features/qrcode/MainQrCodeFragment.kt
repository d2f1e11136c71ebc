/*
 * Scans QR codes with the back camera through CameraX and ML Kit, then shows booking or check-in
 * information for the space that the code names, or opens the locker flow. A code shaped like an
 * e-mail address goes to spaceViewModel.loadByEmail, and its observer stores the space and calls
 * fetchHappening. fetchHappening keeps the happenings for that space, sets type, works out whether
 * a check-in window is open and calls drawContent, which draws the timeline and then the header.
 * When lockers are enabled, any other code goes through getLocker, which may first fetch a locker
 * token, and then opens LockerActivity. Booking, check-in and locker results come back through the
 * LiveData observers in setupObservers, and flags such as validatingQrCode, hasNavigated and the
 * one-permit semaphore keep repeated camera frames and repeated taps from starting the same
 * request twice.
 */
package com.daltavo.skedway.ui.features.qrcode

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.daltavo.skedway.Constants
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.goToHome
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.getHourPattern
import com.daltavo.skedway.app.extension.invisible
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.model.HappeningViewModel
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.model.SpaceViewModel
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.booking.activity.BookingQuickActivity
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.issue.SpaceIssueReportNewActivity
import com.daltavo.skedway.ui.features.locker.LockerActivity
import com.daltavo.skedway.ui.features.locker.LockerViewModel
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.daltavo.skedway.ui.features.scheduling.SchedulingViewActivity
import com.daltavo.skedway.ui.features.space.SpaceViewBottomSheet
import com.daltavo.skedway.ui.widget.DialogLocationType
import com.daltavo.skedway.ui.widget.PermissionLocationDialog
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.DateUtils
import com.daltavo.skedway.utils.LocationUtils
import com.daltavo.skedway.view.ButtonProgressDrawable
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import kotlinx.coroutines.sync.Semaphore
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera resources are built in onStart and released in onStop, so every start and stop cycle
 * creates a fresh controller, executor and scanner.
 */
class MainQrCodeFragment : Fragment() {

    companion object {
        fun newInstance(): MainQrCodeFragment {
            return MainQrCodeFragment()
        }

        /**
         * Circle-cropped avatar options; the placeholder and the error drawable are the same
         * circle, so a missing picture and a failed load look the same.
         */
        private val GLIDE_OPTIONS: RequestOptions = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.user_placeholder_circle)
            .error(R.drawable.user_placeholder_circle)
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult to choose
         * how each returned result is handled.
         */
        private const val REQUEST_SCHEDULING_NEW = 9001
        private const val REQUEST_SCHEDULING_VIEW = 9002
        private const val REQUEST_REPORT_ISSUE_NEW = 9003
        /**
         * Matched in onRequestPermissionsResult for the camera permission asked for in onStart.
         */
        private const val REQUEST_PERMISSION_CAMERA = 2
        /**
         * Bundle key under which onSaveInstanceState stores qrCode; onActivityCreated reads it
         * back and reloads that space after the fragment is recreated.
         */
        private const val KEY_QR_CODE = "qrCode"
    }

    /**
     * Scoped to this fragment; its space LiveData drives the whole space flow.
     */
    private val spaceViewModel by viewModels<SpaceViewModel>()
    private val bookingViewModel by viewModel<BookingViewModel>()
    /**
     * Shared with the host activity, so the happening list comes from the activity-scoped instance
     * and not from a per-fragment one.
     */
    private val happeningViewModel: HappeningViewModel by activityViewModels()
    private val viewModel: LockerViewModel by viewModel()
    private val productViewModel: ProductViewModel by viewModel()

    /**
     * Created in createCameraSource and shut down in onStop and onDestroy.
     */
    private var cameraExecutor: ExecutorService? = null

    /**
     * ML Kit client created in createCameraSource; handleImageAnalysisResult dereferences it with
     * !!, which holds because the analyzer is built after the client is set.
     */
    private var barcodeScanner: BarcodeScanner? = null

    private lateinit var cameraPreview: PreviewView
    private lateinit var formLayout: ViewGroup
    private lateinit var headerLayout: ViewGroup
    private lateinit var errorLayout: ViewGroup
    private lateinit var timelineLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var hintText: TextView
    private lateinit var bookBtn: MaterialButton

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Set to true when an e-mail code starts loading; while it is true, handleImageAnalysisResult
     * drops every frame, and the space observer clears it on SUCCESS or ERROR.
     */
    private var validatingQrCode: Boolean = false
    /**
     * Each entry is (scheduling, start, end), with a null scheduling marking a free gap; only
     * drawTimelineDesk rebuilds it, and drawHeader and drawBookNowButton read its size and first
     * entry.
     */
    private val events = mutableListOf<Triple<Scheduling?, Calendar?, Calendar?>>()
    /**
     * One permit: bookNowClickListener takes it with tryAcquire and stopProgress gives it back, so
     * only one save request can be in flight at a time.
     */
    private val semaphore: Semaphore by lazy { Semaphore(1) }

    /**
     * Assigned in fetchHappening before drawContent runs; freeTimeClickListener, drawContent and
     * drawTimelineFree read it, so they need at least one successful happening load first.
     */
    lateinit var type: SkType
    private var space: Space? = null
    /**
     * Filled in onActivityCreated and again just before a geolocated check-in; sent with
     * saveScheduling and checkIn.
     */
    private var currentLocation: Location? = null
    /**
     * Stops consecutive frames of the same locker code from calling getLocker again; onResume
     * resets it, and so does a locker lookup that finds no rows.
     */
    private var hasNavigated = false
    private var qrCode: String? = null
    /**
     * Holds a locker code while the locker token is being fetched, so the lockerAuthLiveData
     * observer can finish the lookup once the token arrives.
     */
    private var lockerQrCode: String? = null
    /**
     * Set by proceedToCheckIn so the permission callback registered in onAttach can resume that
     * check-in after the user grants location access.
     */
    private var currentSchedulingId: Int? = null

    /**
     * Registers the space observer, restores a scanned code after recreation and asks for a first
     * location fix.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        spaceViewModel.space.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ResultData.Status.SUCCESS -> {
                    showProgress(false)

                    // A successful load with no data means no space matches the scanned code.
                    if (it.data == null) {
                        // not found
                        ErrorLayoutHelper.getInstance(errorLayout)
                            .setErrorMessage(R.string.error_space_not_found)
                            .show()
                    } else {
                        space = it.data
                        // The space is shown only after its happenings arrive, so drawing
                        // continues in fetchHappening.
                        fetchHappening()
                    }

                    // Lets the scanner accept a new code again.
                    validatingQrCode = false
                }
                ResultData.Status.ERROR -> {
                    ErrorLayoutHelper.getInstance(errorLayout)
                        .setException(it.cause)
                        .setErrorMessage(it.message)
                        .setButtonAction {
                            // The retry button reloads the last scanned code and does nothing if
                            // none was stored.
                            qrCode?.let { code -> spaceViewModel.loadByEmail(code, bringSchedule = true) }
                        }
                        .show()
                    // Only the spinner is hidden here; formLayout keeps its current visibility,
                    // unlike showProgress(false), which would show the form.
                    progressBar.visibility = View.GONE
                    validatingQrCode = false
                }
                else -> {
                }
            }
        })

        savedInstanceState
            ?.getString(KEY_QR_CODE)
            ?.let {
                // Restores the code first, so retries and onActivityResult reloads still have it
                // after recreation.
                qrCode = it
                showProgress(true)
                spaceViewModel.loadByEmail(it, bringSchedule = true)
            }

        // Taken once up front, so a booking made without the check-in flow can still carry a
        // location.
        LocationUtils.getCurrentLocation(requireContext()) { location -> currentLocation = location }
    }

    /**
     * Books the time interval that drawBookNowButton stored as the button's tag, for the current
     * user, with the scanned space as the only space.
     */
    private val bookNowClickListener: View.OnClickListener = View.OnClickListener {
        Analytics.trackEvent(AnalyticsText.QR_CODE_BOOK_NOW_BUTTON_CLICKED)

        // A click before any space has loaded is ignored.
        val space = space ?: return@OnClickListener
        val dateInterval = it.tag as TimeInterval

        // If a save is already in flight the permit is held and the tap is dropped;
        // setupBookingSuccess and setupBookingError release it through stopProgress.
        if (!semaphore.tryAcquire()) return@OnClickListener

        /*
         * <!-- LOADING -->
         */
        TransitionManager.beginDelayedTransition(headerLayout)
        // The button shows a spinning drawable as its icon until stopProgress clears it.
        val progressDrawable = ButtonProgressDrawable(it.context)
        bookBtn.icon = progressDrawable
        progressDrawable.start()

        /*
         * <!-- END LOADING -->
         */

        val pref = SkedwayPreferences.getInstance(it.context)
        val userId = pref.userId
        val userName = pref.userName

        // The subject is the user's name, the times and time zone come from the tagged interval,
        // and the user is added as the single host attendee next to the space.
        val bookingScheduling = Scheduling().apply {
            subject = userName
            startDate = dateInterval.startSelected
            endDate = dateInterval.endSelected
            this.userId = userId
            timezone = dateInterval.startSelected.timeZone
            spaces = ArrayList<SchedulingAttendee>(1).apply {
                this += space.asAttendee()
            }
            attendees = ArrayList<SchedulingAttendee>(1).apply {
                this += SchedulingAttendee().apply {
                    this.userId = userId
                    name = userName
                    email = pref.userEmail
                    host = true
                    response = 1
                    resource = false
                }
            }
        }

        DateFormatter
            .getInstance(requireContext(), DateFormatter.Format.HOUR)
            .run {
                val startDate = bookingScheduling.startDate!!
                val endDate = bookingScheduling.endDate!!
                "object is ${this.format(startDate)} - ${this.format(endDate)}".also(::println)
            }

        // The result comes back through schedulingLiveData, which routes to setupBookingSuccess or
        // setupBookingError.
        bookingViewModel.saveScheduling(false, bookingScheduling, currentLocation)
    }


    /**
     * Opens the quick booking screen for a tapped free row, passing the slot that row shows and
     * the whole free gap around it, so the user can adjust the slot within that gap.
     */
    private val freeTimeClickListener: View.OnClickListener = View.OnClickListener {
        Analytics.trackEvent(AnalyticsText.QR_CODE_FREE_TIME_CARD_CLICKED)
        val dateInterval = it.tag as TimeInterval
        val intent = Intent(it.context, BookingQuickActivity::class.java)
        intent.putExtra("com.daltavo.skedway.EXTRA_SPACE", space)
        intent.putExtra("com.daltavo.skedway.EXTRA_START_SELECTED", dateInterval.startSelected)
        intent.putExtra("com.daltavo.skedway.EXTRA_END_SELECTED", dateInterval.endSelected)
        intent.putExtra("com.daltavo.skedway.EXTRA_START_RANGE", dateInterval.startRange)
        intent.putExtra("com.daltavo.skedway.EXTRA_END_RANGE", dateInterval.endRange)
        intent.putExtra("com.daltavo.skedway.EXTRA_END_RANGE", dateInterval.endRange)
        // Reads the lateinit type, which fetchHappening has set by the time free rows exist.
        intent.putExtra("com.daltavo.skedway.EXTRA_BOOKING_TYPE_ID", type.id)
        startActivityForResult(intent, REQUEST_SCHEDULING_NEW)
    }

    /**
     * The tag is the Scheduling attached by drawTimelineReserved, which sets it only on rows the
     * user owns or may edit.
     */
    private val reservedTimeClickListener: View.OnClickListener = View.OnClickListener {
        val scheduling = it.tag as Scheduling
        val intent = Intent(it.context, SchedulingViewActivity::class.java)
        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivityForResult(intent, REQUEST_SCHEDULING_VIEW)
    }

    /**
     * Handles results from the booking, scheduling and issue screens; other request codes go to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val context: Context = requireContext()
        when (requestCode) {
            REQUEST_SCHEDULING_VIEW,
            REQUEST_SCHEDULING_NEW,
            -> {
                // Only an OK result reloads or offers check-in. For example, idNewItem 57 with
                // isChekin true opens the check-in alert for 57, while a missing idNewItem becomes
                // -1 and just reloads the space.
                if (resultCode == Activity.RESULT_OK) {
                    val idNewItem = data?.getIntExtra("idNewItem", -1) ?: -1
                    // Copied to a local so the nullable mutable property can be smart-cast.
                    val qrCode = qrCode
                    if (qrCode != null) {
                        val isChekin = data?.getBooleanExtra("isChekin", false) ?: false
                        if (idNewItem != -1 && isChekin) showCheckInAlert(qrCode, idNewItem)
                        else spaceViewModel.loadByEmail(qrCode, bringSchedule = true)
                    }
                }
                // The returned message is shown for every result code, including a cancel.
                data?.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE")?.let {
                    context.toast(it)
                }
            }
            REQUEST_REPORT_ISSUE_NEW,
            -> {
                // Issue reports only return a message to show.
                val message = data?.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE")
                message?.let { context.toast(it) }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Binds the views and hides the form, spinner and hint; createCameraSource shows the hint, and
     * showProgress(false) shows the form later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val layout = inflater.inflate(R.layout.fragment_main_qr_code, container, false)

        cameraPreview = layout.findViewById(R.id.camera_preview)
        formLayout = layout.findViewById(R.id.form_layout)
        headerLayout = layout.findViewById(R.id.header_layout)
        errorLayout = layout.findViewById(R.id.error_layout)
        timelineLayout = layout.findViewById(R.id.timeline_layout)
        progressBar = layout.findViewById(R.id.progress_bar)
        hintText = layout.findViewById(R.id.hint_text)
        bookBtn = layout.findViewById(R.id.book_button)
        // The default action; drawHeader can replace this listener, so drawContent sets it again
        // on every redraw.
        bookBtn.setOnClickListener(bookNowClickListener)

        formLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        hintText.visibility = View.GONE

        setupObservers()
        return layout
    }

    /**
     * The permission launcher is registered here because activity result launchers must be
     * registered before the fragment is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opens this app's system settings page so the user can grant a permission they denied
        // before.
        val appSettingsPermissionIntent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + requireContext().packageName)
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // If any requested location permission is denied, a dialog offers the app settings.
        // Otherwise, with GPS on, a fresh location is taken and the pending check-in resumes; with
        // GPS off, the user is asked to enable it. An empty result map, as when the request is
        // cancelled, takes the granted branch.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
                if (perms.isNotEmpty() && perms.containsValue(false)) {
                    PermissionLocationDialog(requireContext(), onAllow = {
                        startActivity(appSettingsPermissionIntent)
                    }).show(DialogLocationType.TypePermission)
                } else {
                    if (deviceLocationIsEnabled()) {
                        LocationUtils.getCurrentLocation(requireContext()) { location ->
                            currentLocation = location
                            // Resumes with the loaded space's e-mail, or an empty string when none
                            // is set, and not with the e-mail first passed to proceedToCheckIn.
                            currentSchedulingId?.let { id -> checkIn(id, space?.email ?: "") }
                        }
                    } else {
                        requestEnableLocation()
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from LockerActivity lets a new locker code trigger navigation again.
        hasNavigated = false
    }

    private fun setupObservers() {
        // The pair carries either a result or an error; the error only removes the spinner.
        viewModel.lockerLiveData.observe(viewLifecycleOwner) {
            it.first?.let { result -> setupSuccess(result) }
            it.second?.let { progressBar.gone() }
        }

        // On success the token is stored globally, so the retried getLocker goes straight to
        // viewModel.getLocker; on failure the spinner is removed and a toast is shown.
        viewModel.lockerAuthLiveData.observe(viewLifecycleOwner) { pair ->
            pair.first?.let { auth ->
                GlobalStates.lockeAuthToken = auth.token
                lockerQrCode?.let { getLocker(it) }
            }
            pair.second?.let {
                progressBar.gone()
                requireContext().toast(getString(R.string.failed_to_authenticate_user))
            }
        }

        // Booking outcomes arrive here after bookNowClickListener calls saveScheduling.
        bookingViewModel.schedulingLiveData.observe(viewLifecycleOwner) {
            it.first?.let { result -> setupBookingSuccess(result) }
            it.second?.let { message -> setupBookingError(message) }
        }

        // A successful check-in returns the dialog type to show; an error with no title uses an
        // empty title, and one with no message uses the generic error text.
        bookingViewModel.checkInLiveData.observe(viewLifecycleOwner) { response ->
            response.first?.let { type ->
                setupCheckInSuccess(qrCode ?: "", type)
            }
            response.second?.let { apiError ->
                val title = apiError.title ?: ""
                val message = apiError.message
                    ?: BaseError.GenericError.print()
                setupCheckInError(title, message)
            }
        }
    }

    /**
     * Frees the booking lock and then offers check-in on the scheduling that was just saved, using
     * the last scanned code.
     */
    private fun setupBookingSuccess(savedScheduling: SavedScheduling) {
        stopProgress()
        requireContext().toast(getString(R.string.success_scheduling_booked))
        qrCode?.let { showCheckInAlert(it, savedScheduling.id) }
    }

    /**
     * Also frees the lock, so the user can tap Book again after an error.
     */
    private fun setupBookingError(message: String) {
        stopProgress()
        SnackbarHelper.showError(formLayout, message) {
        }
    }

    /**
     * showProgress(true) clears the timeline and hides the form, and the spinner is then made
     * invisible instead of gone. No matching rows shows an invalid-code toast and re-arms
     * hasNavigated; any other count opens the locker screen.
     */
    private fun setupSuccess(result: LockerResult) {
        showProgress(true)
        progressBar.invisible()

        when (result.status.foundRows) {
            0 -> {
                requireContext().toast(getString(R.string.error_invalid_qr_code))
                hasNavigated = false
            }

            else -> {
                navToLockerActivity(result)
            }
        }
        hintText.show()
    }


    /**
     * Without a locker token, the code is kept in lockerQrCode and only the token is requested;
     * the lockerAuthLiveData observer then calls getLocker again to do the lookup. With a token
     * the lookup runs at once.
     */
    private fun getLocker(qrCode: String) {
        showProgress(true)
        // The locker gateway's token, as the locker screen gets it (lockerAuth.php), when this session has none yet
        if (GlobalStates.lockeAuthToken == null) {
            lockerQrCode = qrCode
            requireContext().getAuthToken()?.let { viewModel.getLockerAuth(it) }
        } else viewModel.getLocker(qrCode)
    }


    /**
     * Only the camera request is handled here; a denial, or an empty result when the request is
     * cancelled, shows a camera-access error instead of the preview.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activity?.let {
                        createCameraSource(it)
                    }
                } else {
                    ErrorLayoutHelper.getInstance(errorLayout)
                        .setErrorIcon(R.drawable.ic_visibility_off)
                        .setErrorMessage(R.string.error_camera_access_not_granted)
                        .show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down an executor that onStop already shut down has no effect.
        cameraExecutor?.shutdown()
        barcodeScanner?.close()
        bookingViewModel.clearResult()
    }

    /**
     * Releases the scanning resources each time the fragment stops; onStart builds new ones.
     */
    override fun onStop() {
        super.onStop()
        cameraExecutor?.shutdown()
        barcodeScanner?.close()
    }

    /**
     * Asks for the camera permission when it is missing and builds the camera otherwise; after a
     * grant, onRequestPermissionsResult builds it.
     */
    override fun onStart() {
        super.onStart()

        val activity = activity ?: return
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CAMERA)
        } else {
            createCameraSource(activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null qrCode is stored as null, so a recreated fragment reloads nothing.
        outState.putString(KEY_QR_CODE, qrCode)
    }

    /**
     * Builds a camera controller for the back camera with an ML Kit analyzer that uses
     * view-referenced coordinates and delivers results on the main executor to
     * handleImageAnalysisResult.
     */
    private fun createCameraSource(activity: Activity) {
        cameraExecutor = Executors.newSingleThreadExecutor()

        val context: Context = activity
        val cameraController = LifecycleCameraController(context)
        barcodeScanner = BarcodeScanning.getClient()
        val barcodeScannerList = listOf(barcodeScanner!!)
        val imageAnalyzer = MlKitAnalyzer(
            barcodeScannerList,
            ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(context),
        ) { result: MlKitAnalyzer.Result ->
            handleImageAnalysisResult(result, activity)
        }

        val executor = ContextCompat.getMainExecutor(context)
        cameraController.setImageAnalysisAnalyzer(executor, imageAnalyzer)
        cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Bound to the fragment's own lifecycle, so the controller starts and stops the camera
        // with it.
        cameraController.bindToLifecycle(this)
        cameraPreview.controller = cameraController

        // The scan hint appears only once the camera is set up.
        hintText.visibility = View.VISIBLE
    }

    /**
     * Skips frames while a space load is pending and acts only on the first barcode found. When
     * lockers are enabled, a value that does not match the e-mail pattern starts the locker flow
     * once; every other value, including a non-e-mail value with lockers disabled, is looked up as
     * a space.
     */
    private fun handleImageAnalysisResult(result: MlKitAnalyzer.Result, activity: Activity) {
        if (validatingQrCode) return
        val isLocker = SkedwayPreferences.getInstance(activity).hasLocker()

        val barcodeResults = result.getValue(barcodeScanner!!)
        barcodeResults?.firstOrNull()?.let {
            it.displayValue?.let { email ->

                activity.runOnUiThread {
                    // Codes that are not e-mails open the locker flow when lockers are enabled
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() && isLocker) {
                        if (!hasNavigated) {
                            hasNavigated = true
                            getLocker(email)
                        }
                    } else {
                        // Set before loading, so the frames that follow are ignored until the
                        // space observer reports back.
                        validatingQrCode = true
                        showProgress(true)
                        qrCode = email
                        spaceViewModel.loadByEmail(email, bringSchedule = true)
                    }
                }
            }
        }
    }

    /**
     * Sorts the space's schedulings by start, resets the Book button, then picks the scheduling
     * happening now and the next one to come. It draws the timeline before the header because, for
     * all-day types, drawTimelineDesk rebuilds events, which drawHeader reads.
     */
    private fun drawContent(
        space: Space,
        isChekIn: Boolean,
        idScheduling: Int?,
        checkedIn: Boolean,
    ) {
        val view = view ?: return
        val context = view.context
        // sortedBy places entries with a null start first; they are skipped below.
        val schedulingList = space.schedulings?.sortedBy { it.startDate }

        //  Book Now button. It's customized later for the check-in feature.
        bookBtn.text = getString(R.string.action_book)
        bookBtn.visibility = View.VISIBLE
        bookBtn.setOnClickListener(bookNowClickListener)

        var currentHappening: Scheduling? = null
        var futureHappening: Scheduling? = null
        if (schedulingList != null) {
            // Calendar comparisons use instants, so comparing against a UTC calendar matches
            // schedulings in any time zone.
            val utcDate = Calendar.getInstance(Constants.UTC)
            schedulingList.forEach {
                // Entries without a start or a checkoutDate are neither current nor future; the
                // current check ends at checkoutDate, not endDate.
                val start = it.startDate ?: return@forEach
                val end = it.checkoutDate ?: return@forEach

                if (currentHappening == null) {
                    // checking for current happening
                    if (DateUtils.isBetween(utcDate, start, end)) {
                        currentHappening = it
                        // A scheduling chosen as current is not also considered as future.
                        return@forEach
                    }
                }

                // Because the list is sorted, the first start after now is the earliest future
                // one. For example, at 10:15 with 09:00–10:30 and 11:00–12:00, the first is
                // current and the second is future, so the header shows free until 11:00 only once
                // nothing is current.
                if (futureHappening == null) {
                    if (start.after(utcDate)) futureHappening = it
                }
            }
        }

        TransitionManager.beginDelayedTransition(view as ViewGroup)

        // Timeline
        if (type.allDayEvent) {
            // All-day types pass the start of the first events entry as the header's next time
            // instead of the next scheduling's start.
            drawTimelineDesk(context, space, schedulingList)
            drawHeader(
                context,
                space,
                currentHappening,
                events.firstOrNull()?.second,
                isChekIn,
                idScheduling,
                checkedIn,
            )
        } else {
            drawTimelineRoom(context, space, schedulingList)
            drawHeader(
                context,
                space,
                currentHappening,
                futureHappening?.startDate,
                isChekIn,
                idScheduling,
                checkedIn,
            )
        }
    }

    /**
     * Parses both availability bounds with a numeric zone offset and formats them with the
     * device's hour pattern, for example 08:00-18:00; a bound that is absent or fails to parse is
     * rendered by the string template as the text null.
     */
    private fun getSpaceAvailabilityTime(space: Space): String {
        var schedulingAvailabilityStart: String? = null
        var schedulingAvailabilityEnd: String? = null


        space.schedulingAvailabilityStart?.let {
            schedulingAvailabilityStart =
                it.toCalendar("yyyy-MM-dd'T'HH:mm:ssZ")?.time?.format(requireContext().getHourPattern())
        }

        space.schedulingAvailabilityEnd?.let {
            schedulingAvailabilityEnd =
                it.toCalendar("yyyy-MM-dd'T'HH:mm:ssZ")?.time?.format(requireContext().getHourPattern())
        }

        return "${schedulingAvailabilityStart}-${schedulingAvailabilityEnd}"
    }

    /**
     * An anonymous booking on any scheduling of the space overrides the other header states;
     * otherwise the header shows not-available, free or reserved. The bottom half then sets the
     * button text, colours and action to match, and fills in capacity, policy and the chips.
     */
    private fun drawHeader(
        context: Context,
        space: Space,
        happening: Scheduling?,
        next: Calendar?,
        isChekIn: Boolean,
        idScheduling: Int?,
        checkedIn: Boolean,
    ) {
        hintText.gone()

        val statusView = formLayout.findViewById<TextView>(R.id.status_text)
        val timeView = formLayout.findViewById<TextView>(R.id.time_text)
        val schedulingAvailable = space.schedulingAvailable

        //  Customize header color, text and action when a booking of the space
        //  was made by an anonymous user.
        val isAnonymousUser = space.schedulings?.any { it.anonymousUser } ?: false

        // Mint-black text on the anonymous background, with the current happening's hours when
        // both its dates are known and a blank time otherwise.
        if (isAnonymousUser) {
            headerLayout.setBackgroundResource(R.drawable.backdrop_anonymous_user_background)
            statusView.text = getString(R.string.anonymous_booking)
            statusView.setTextColor(requireContext().getColor(R.color.color_mint_black))
            val startDate = happening?.startDate
            val endDate = happening?.endDate

            if (startDate != null && endDate != null)
                timeView.text = DateFormatter
                    .getInstance(context, DateFormatter.Format.HOUR)
                    .run { "%s - %s".format(format(startDate), format(endDate)) }
            else timeView.text = ""

            timeView.setTextColor(requireContext().getColor(R.color.color_mint_black))
            bookBtn.visibility = View.VISIBLE
        } else {

            statusView.setTextColor(requireContext().getColor(R.color.white))
            timeView.setTextColor(requireContext().getColor(R.color.white))
            // Scheduling is off for this space, so the time row is hidden while keeping its space.
            if (!schedulingAvailable) {
                headerLayout.setBackgroundResource(R.drawable.backdrop_not_available_background)
                statusView.text = getString(R.string.open_for_scheduling_between)
                timeView.invisible()
            } else {
                timeView.show()

                if (happening == null) {
                    headerLayout.setBackgroundResource(R.drawable.backdrop_free_background)
                    statusView.setText(R.string.Now_free)
                    // A single free desk entry means the whole day is free; otherwise the header
                    // reads free until next, for example 14:00.
                    if (next != null) {
                        if (events.size == 1 && events.firstOrNull()?.first == null)
                            timeView.setText(R.string.Whole_day_free)
                        else
                            timeView.text = getString(
                                R.string.Now_to_time,
                                DateFormatter.getInstance(context, DateFormatter.Format.HOUR)
                                    .format(next)
                            )

                    } else {
                        timeView.setText(R.string.Whole_day_free)
                    }
                    // Decides whether the Book button shows and which interval its tag carries.
                    drawBookNowButton(context, space, next)
                } else {
                    headerLayout.setBackgroundResource(R.drawable.backdrop_reserved_background)
                    statusView.text = happening.subject

                    val startDate = happening.startDate
                    val endDate = happening.endDate
                    if (startDate != null && endDate != null)
                        timeView.text = DateFormatter
                            .getInstance(context, DateFormatter.Format.HOUR)
                            .run { "%s - %s".format(format(startDate), format(endDate)) }

                    // Someone holds the space now, so booking from the header is hidden.
                    bookBtn.visibility = View.GONE
                }

                // In case the space level is set to 99, it means it is not schedulable anymore
                if (space.level == 99) {
                    headerLayout.setBackgroundResource(R.drawable.backdrop_reserved_background)
                    statusView.setText(R.string.level_not_schedulable)
                    bookBtn.visibility = View.GONE
                    timeView.visibility = View.GONE

                }
            }
        }
        formLayout.findViewById<TextView>(R.id.name_view).text = space.name

        // When scheduling is off, the button only shows the availability hours and ignores taps.
        if (!schedulingAvailable) {
            bookBtn.text = getSpaceAvailabilityTime(space)
            bookBtn.isClickable = false
        } else {
            if (isAnonymousUser) {
                formLayout.findViewById<TextView>(R.id.name_view)
                    .setTextColor(requireContext().getColor(R.color.color_mint_black))
                bookBtn.text = getString(R.string.take_it)
                bookBtn.setTextColor(requireContext().getColor(R.color.color_mint_black))
                bookBtn.strokeColor =
                    ColorStateList.valueOf(requireContext().getColor(R.color.color_mint_black))
                bookBtn.visibility = View.VISIBLE
                // Tapping confirms the current happening as the user's; with no current happening
                // or no id, the tap does nothing.
                bookBtn.setOnClickListener {
                    happening?.id?.let { id -> confirmAnonymousScheduling(id) }
                }

            } else {
                formLayout.findViewById<TextView>(R.id.name_view)
                    .setTextColor(requireContext().getColor(R.color.white))
                bookBtn.setTextColor(requireContext().getColor(R.color.white))
                bookBtn.strokeColor =
                    ColorStateList.valueOf(requireContext().getColor(R.color.white))

                // Check-in replaces booking only while a check-in window is open, nobody has
                // checked in yet and the space has no check-in form.
                if (isChekIn && !checkedIn && !space.hasCheckInForm) {
                    bookBtn.text = getString(R.string.action_check_in)
                    bookBtn.setTextColor(requireContext().getColor(R.color.white))
                    bookBtn.setOnClickListener {
                        Analytics.trackEvent(AnalyticsText.QR_CODE_CHECK_IN_BUTTON_CLICKED)
                        if (idScheduling != null) proceedToCheckIn(idScheduling, space.email ?: "")
                    }
                } else if (type.allDayEvent) {
                    // For all-day types the button stays only when events is one free block, for
                    // example a single entry (null, 09:00, 18:00); any reservation or extra entry
                    // hides it.
                    if (events.firstOrNull()?.first != null || events.size != 1) {
                        bookBtn.visibility = View.GONE
                    } else {
                        bookBtn.visibility = View.VISIBLE
                    }
                }
            }
        }

        val seats = space.capacity
        // A null capacity hides the seat line instead of showing zero.
        if (seats != null) {
            formLayout.findViewById<TextView>(R.id.capacity_view).text =
                resources.getQuantityString(R.plurals.space_seats, seats, seats)
        } else {
            formLayout.findViewById<TextView>(R.id.capacity_view).visibility = View.GONE
        }

        formLayout.findViewById<TextView>(R.id.booking_view).text =
            Space.getBookingPolicy(context, space.level)

        // Chip action
        formLayout.findViewById<View>(R.id.details_chip).setOnClickListener {
            // Opens the details sheet on the host activity, whose expected class depends on the
            // new-home flag; with any other host class the tap is ignored.
            Analytics.trackEvent(AnalyticsText.QR_CODE_DETAILS_BUTTON_CLICKED)
            if (SkedwayFeatureFlags.useNewHome(context)) {
                SpaceViewBottomSheet.open(activity as? MainQrCodeActivity ?: return@setOnClickListener, space.id)
            } else {
                SpaceViewBottomSheet.open(activity as? MainActivity ?: return@setOnClickListener, space.id)
            }
        }
        formLayout.findViewById<View>(R.id.issue_chip).setOnClickListener {
            // The issue screen returns its message through onActivityResult under
            // REQUEST_REPORT_ISSUE_NEW.
            Analytics.trackEvent(AnalyticsText.QR_CODE_REPORT_PROBLEM_BUTTON_CLICKED)
            val intent = Intent(context, SpaceIssueReportNewActivity::class.java).apply {
                putExtra("com.daltavo.skedway.EXTRA_SPACE", space)
            }
            startActivityForResult(intent, REQUEST_REPORT_ISSUE_NEW)
        }

        // Reveals the form now that header and timeline are filled.
        showProgress(false)
    }

    private fun confirmAnonymousScheduling(schedulingId: Int) {
        bookingViewModel.confirmAnonymousScheduling(schedulingId)
    }

    /**
     * Hides the button when the user's level is below the space's level. For rooms it books from
     * now up to the next booking, or up to site closing when none comes: under 30 minutes hides
     * it, 30 to 59 books up to that point, and an hour or more books one hour. For example, at
     * 10:10 a next booking at 10:50 gives 40 minutes and 10:10–10:50, while 13:00 gives 170
     * minutes and 10:10–11:10.
     */
    private fun drawBookNowButton(context: Context, space: Space, next: Calendar?) {
        val pref = SkedwayPreferences.getInstance(context)

        if (pref.userSpaceLevel < space.level) {
            bookBtn.visibility = View.GONE
            return
        }

        val companySite = space.companySite
        // The site's time zone, or the device's when the site has none, defines now and closing.
        val tz = companySite?.timezone ?: TimeZone.getDefault()
        val calendar = Calendar.getInstance(tz)

        var minutes = 0f
        // With neither a next booking nor a closing time, minutes stays 0 and nextBooking is null,
        // so the room check below hides the button.
        val nextBooking = (next ?: companySite?.closingTime?.let { DateUtils.today(it, tz) })
            ?.also { date -> minutes = DateUtils.diffInMinutes(calendar, date) }

        if (type.allDayEvent) {
            // With no events entry the button keeps the visibility set earlier in drawContent.
            val firstTimeFree = events.firstOrNull() ?: return
            if (firstTimeFree.second == null || firstTimeFree.third == null) {
                bookBtn.visibility = View.GONE
                return
            }

            // For all-day types the selected interval and the range are the same, so the whole
            // first free block is booked.
            bookBtn.tag = TimeInterval(
                requireNotNull(firstTimeFree.second),
                requireNotNull(firstTimeFree.third),
                requireNotNull(firstTimeFree.second),
                requireNotNull(firstTimeFree.third),
            )
            bookBtn.visibility = View.VISIBLE
            return
        }

        if (nextBooking == null || minutes < 30f) {
            bookBtn.visibility = View.GONE
            return
        }

        if (minutes < 60f) {
            bookBtn.tag = TimeInterval(calendar, nextBooking, calendar, nextBooking)
            bookBtn.visibility = View.VISIBLE
        } else {
            // Cloned so the one-hour end does not move the start, which is the same calendar
            // object.
            val end = calendar.clone() as Calendar
            end.add(Calendar.HOUR_OF_DAY, +1)
            bookBtn.tag = TimeInterval(calendar, end, calendar, end)
            bookBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds events for today, from opening or now, whichever is later, up to closing, then
     * draws one row per entry. Without a site, opening or closing time it returns after clearing,
     * leaving events and the timeline empty.
     */
    private fun drawTimelineDesk(
        context: Context,
        space: Space,
        schedulings: List<Scheduling>?,
    ) {
        events.clear()
        timelineLayout.removeAllViews()

        val companySite = space.companySite ?: return
        val closingTime = companySite.closingTime ?: return
        val openingTime = companySite.openingTime ?: return
        val tz = companySite.timezone ?: TimeZone.getDefault()
        val calendar = Calendar.getInstance(tz)

        val pref = SkedwayPreferences.getInstance(context)
        val userId = pref.userId
        val schedulingAvailable = pref.userSpaceLevel >= space.level
        val isAdmin = pref.isUserInRole("admin", "secretary")

        val inflater = LayoutInflater.from(context)
        val dateFormatter = DateFormatter.getInstance(context, DateFormatter.Format.HOUR)

        val openingCalendar = DateUtils.today(openingTime, tz)
        val closingCalendar = DateUtils.today(closingTime, tz)

        // For example, opening at 08:00 and now 10:00 gives 10:00; before opening it stays at
        // opening.
        var startDate = if (openingCalendar.before(calendar)) calendar else openingCalendar
        // Drops schedulings that checked out before the start; a null checkoutDate makes
        // Calendar.before return false, so those are dropped too.
        val schedulingList = schedulings?.filter { startDate.before(it.checkoutDate) }
        if (schedulingList.isNullOrEmpty()) {
            // No remaining scheduling means one free block from start to closing.
            events.add(Triple(null, startDate, closingCalendar))
            drawTimelineFree(
                startTime = startDate,
                endTime = closingCalendar,
                inflater = inflater,
                dateFormatter = dateFormatter,
                schedulable = schedulingAvailable,
            )
        } else {
            schedulingList.forEach {
                // Only reservations whose endDate is still after now become reserved entries.
                if (calendar.before(it.endDate)) {
                    events.add(Triple(it, it.startDate, it.endDate))
                }
            }

            // Adds the gap after each scheduling, up to the next one's start or up to closing
            // after the last. For example, 09:00–10:00 and 11:00–12:00 with closing at 18:00 add
            // 10:00–11:00 and 12:00–18:00. A null end counts as now.
            for ((index, scheduling) in schedulingList.withIndex()) {
                val nextScheduling = if (index + 1 < schedulingList.size) schedulingList[index + 1] else null
                val endDate = if (scheduling.endDate == null)
                    calendar else requireNotNull(scheduling.endDate)
                val startDate = if (nextScheduling?.startDate == null)
                    closingCalendar else requireNotNull(nextScheduling.startDate)

                if (endDate.before(startDate)) {
                    events.add(Triple(null, endDate, startDate))
                }
            }

            // Adds a leading gap from start up to the first entry added, which is the earliest
            // kept reservation or, if none was kept, the first gap.
            events.firstOrNull()?.second?.let {
                if (startDate.before(it)) events.add(Triple(null, startDate, it))
            }

            // Sorted by start so rows and events.first follow time order; a null start sorts
            // first.
            if (events.size > 1) events.sortBy { it.second }
            events.forEach {
                if (it.first == null) {
                    drawTimelineFree(
                        startTime = it.second ?: calendar,
                        endTime = it.third ?: calendar,
                        inflater = inflater,
                        dateFormatter = dateFormatter,
                        schedulable = schedulingAvailable,
                    )
                } else {
                    drawTimelineReserved(
                        context = context,
                        scheduling = requireNotNull(it.first),
                        inflater = inflater,
                        dateFormatter =  dateFormatter,
                        userId = userId,
                        editable = isAdmin,
                    )
                }
            }
        }
    }

    /**
     * Walks the schedulings, already sorted in drawContent, with a cursor that starts at now. Ones
     * that began before the cursor only move it past their checkout, gaps of 30 minutes or more
     * are drawn as free, and each later scheduling is drawn and moves the cursor. Free time up to
     * closing and a closed block to the end of the day follow. This does not touch events.
     */
    private fun drawTimelineRoom(context: Context, space: Space, schedulings: List<Scheduling>?) {
        val companySite = space.companySite ?: return
        val closingTime = companySite.closingTime ?: return
        val tz = companySite.timezone ?: TimeZone.getDefault()
        val now = Calendar.getInstance(tz)
        val closingCalendar = DateUtils.today(closingTime, tz)
        var startDate = now

        val pref = SkedwayPreferences.getInstance(context)
        val userId = pref.userId
        val schedulingAvailable = pref.userSpaceLevel >= space.level
        val isAdmin = pref.isUserInRole("admin", "secretary")

        val inflater = LayoutInflater.from(context)
        val dateFormatter = DateFormatter.getInstance(context, DateFormatter.Format.HOUR)

        timelineLayout.removeAllViews()

        schedulings?.forEach {
            val endDate = it.checkoutDate ?: return@forEach
            val happeningStart = it.startDate ?: return@forEach

            // For example, at 10:00 a meeting from 09:30 with checkout at 10:30 draws nothing and
            // moves the cursor to 10:30; a meeting that has already ended leaves the cursor where
            // it is.
            if (happeningStart.before(startDate)) {
                if (endDate.after(startDate)) startDate = endDate
                return@forEach
            }

            if (startDate.before(happeningStart)) {
                drawTimelineFree(
                    startTime = startDate,
                    endTime = happeningStart,
                    inflater = inflater,
                    dateFormatter = dateFormatter,
                    schedulable = schedulingAvailable
                )
            }

            drawTimelineReserved(
                context = context,
                scheduling = it,
                inflater = inflater,
                dateFormatter = dateFormatter,
                userId = userId,
                editable = isAdmin
            )

            // The cursor follows checkoutDate, so the next gap is measured from the checkout. At
            // 10:00, 09:30–10:30 and 11:00–12:00 with closing at 18:00 give free 10:30–11:00,
            // reserved, then free 12:00–18:00.
            startDate = endDate
        }

        if (closingCalendar.after(startDate)) {
            drawTimelineFree(
                startTime = startDate,
                endTime = closingCalendar,
                inflater = inflater,
                dateFormatter = dateFormatter,
                schedulable = schedulingAvailable
            )
        }

        // Ends the closed block at 23:59:59 on closing day.
        val closedStartCalendar = (closingCalendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        // Drawing closed time
        drawTimelineClosed(
            startTime = closingCalendar,
            endTime = closedStartCalendar,
            inflater = inflater,
            dateFormatter = dateFormatter
        )
    }

    /**
     * Draws the interval in which the site is closed
     * @param startTime interval start time scheduling
     * @param endTime interval finish time scheduling
     * @param inflater LayoutInflater
     * @param dateFormatter DateFormatter
     * @return true if a item was drawn
     */
    private fun drawTimelineClosed(
        startTime: Calendar,
        endTime: Calendar,
        inflater: LayoutInflater,
        dateFormatter: DateFormatter,
    ): Boolean {
        // Under 30 minutes of closed time draws nothing, for example when closing is at 23:45.
        val diffInMinutes = DateUtils.diffInMinutes(startTime, endTime)
        if (diffInMinutes < 30f) return false

        val view = inflater.inflate(R.layout.item_time_closed, timelineLayout, false)

        timelineLayout.addView(view)

        val timeEvent = view.findViewById<TextView>(R.id.time_text)
        timeEvent.text = "%s - %s".format(
            dateFormatter.format(startTime.time),
            dateFormatter.format(endTime.time),
        )

        return true
    }

    /**
     * Draws the free intervals, split into one-hour slots for rooms
     * @param startTime interval start time scheduling
     * @param endTime interval finish time scheduling
     * @param inflater LayoutInflater
     * @param dateFormatter DateFormatter
     * @param schedulable preference permission
     * @return true if a item was drawn
     */
    private fun drawTimelineFree(
        startTime: Calendar,
        endTime: Calendar,
        inflater: LayoutInflater,
        dateFormatter: DateFormatter,
        schedulable: Boolean, // allowed to scheduling a time
    ): Boolean {
        // Rows are tappable free slots only when the user's level allows booking and the space
        // allows scheduling; otherwise the not-available layout is used and no listener is set.
        val layout = if (schedulable && space?.schedulingAvailable == true) R.layout.item_time_free
        else R.layout.item_time_not_available

        // All-day types get one row for the whole gap, with the selected interval equal to the
        // range.
        if (type.allDayEvent) {
            val startRange = startTime.clone() as Calendar
            val endRange = endTime.clone() as Calendar
            val view = inflater.inflate(layout, timelineLayout, false)

            timelineLayout.addView(view)

            view.tag = TimeInterval(
                startSelected = startTime.clone() as Calendar,
                endSelected = endTime.clone() as Calendar,
                startRange = startRange,
                endRange = endRange
            )
            if (schedulable && space?.schedulingAvailable == true) view.setOnClickListener(freeTimeClickListener)

            val timeEvent = view.findViewById<TextView>(R.id.time_text)
            timeEvent.text = "%s - %s".format(
                dateFormatter.format(startTime.time),
                dateFormatter.format(endTime.time),
            )

        } else {
            val diffInMinutes = DateUtils.diffInMinutes(startTime, endTime)
            // Room gaps under 30 minutes are not drawn.
            if (diffInMinutes < 30f) return false

            var startSelected = startTime.clone() as Calendar
            var endSelected: Calendar
            // A gap of 60 minutes or less becomes a single slot covering all of it.
            if (diffInMinutes <= 60f) {
                endSelected = endTime.clone() as Calendar
            } else {
                // Longer gaps start with a slot ending at the next full hour; if that is under 20
                // minutes away, the first slot moves to a full hour instead. For example, 10:50
                // becomes 11:00–12:00, while 10:30 stays 10:30–11:00.
                endSelected = startSelected.clone() as Calendar
                endSelected.apply {
                    add(Calendar.HOUR, +1)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                if (DateUtils.diffInMinutes(startSelected, endSelected) < 20f) {
                    startSelected.apply {
                        add(Calendar.HOUR, +1)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    endSelected.add(Calendar.HOUR, +1)
                }
            }

            // The do-while draws at least one row, then moves to the next full hour until the slot
            // end passes the gap end. For example, 10:30–13:00 gives 10:30–11:00, 11:00–12:00 and
            // 12:00–13:00, while 10:30–12:40 gives only the first two rows.
            do {
                val view = inflater.inflate(layout, timelineLayout, false)

                timelineLayout.addView(view)

                // Each row carries its own slot and the whole gap, read by freeTimeClickListener.
                view.tag = TimeInterval(
                    startSelected = startSelected.clone() as Calendar,
                    endSelected = endSelected.clone() as Calendar,
                    startRange = startTime.clone() as Calendar,
                    endRange = endTime.clone() as Calendar
                )
                if (schedulable && space?.schedulingAvailable == true) view.setOnClickListener(freeTimeClickListener)

                val timeEvent = view.findViewById<TextView>(R.id.time_text)
                timeEvent.text = "%s - %s".format(
                    dateFormatter.format(startSelected.time),
                    dateFormatter.format(endSelected.time),
                )

                startSelected.apply {
                    add(Calendar.HOUR, +1)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                endSelected.add(Calendar.HOUR, +1)
            } while (!endSelected.after(endTime))
        }
        return true
    }

    /**
     * Check if I am the author or if I'm a space administrator
     * @param context Context
     * @param scheduling Scheduled information
     * @param inflater LayoutInflater
     * @param dateFormatter DateFormatter
     * @param userId current user id
     * @param editable preference permission
     */
    private fun drawTimelineReserved(
        context: Context,
        scheduling: Scheduling,
        inflater: LayoutInflater,
        dateFormatter: DateFormatter,
        userId: Int,
        editable: Boolean,
    ) {
        // Reserved rows show the booker's picture and the Unavailable label, not the subject; the
        // tag and click only exist for the owner or for users in the admin or secretary roles.
        val view = inflater.inflate(R.layout.item_time_reserved, timelineLayout, false)

        timelineLayout.addView(view)

        if (scheduling.userId == userId || editable) {
            view.setOnClickListener(reservedTimeClickListener)
            view.tag = scheduling
        }

        val imageView = view.findViewById<ImageView>(R.id.picture_view)
        Glide.with(context)
            .load(scheduling.userPictureUrl)
            .apply(GLIDE_OPTIONS)
            .into(imageView)

        val nameView = view.findViewById<TextView>(R.id.subject_text)
        nameView.text = getString(R.string.Unavailable)

        // Without both dates the time text keeps the layout's default.
        val startDate = scheduling.startDate ?: return
        val endDate = scheduling.endDate ?: return

        val timeView = view.findViewById<TextView>(R.id.time_text)
        timeView.text = "%s - %s".format(
            dateFormatter.format(startDate),
            dateFormatter.format(endDate),
        )
    }

    /**
     * Showing progress clears the timeline and hides everything but the spinner; hiding it shows
     * the form again but brings back neither the hint nor the error layout.
     */
    internal fun showProgress(show: Boolean) {
        if (show) {
            timelineLayout.removeAllViews()
            hintText.visibility = View.GONE
            formLayout.visibility = View.GONE
            errorLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            formLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    private fun stopProgress() {
        // Releases only when the permit is taken, because releasing a kotlinx Semaphore more times
        // than it was acquired throws IllegalStateException.
        if (semaphore.availablePermits == 0) semaphore.release()
        val progressDrawable = ButtonProgressDrawable(bookBtn.context)
        TransitionManager.beginDelayedTransition(headerLayout)
        bookBtn.icon = null
        progressDrawable.stop()
    }

    /**
     * Accepting starts check-in when an id is known and otherwise only closes the dialog;
     * declining reloads the space so the screen shows the new booking.
     */
    private fun showCheckInAlert(email: String, idScheduling: Int?) {
        MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog_Alert)
            .setTitle(getString(R.string.title_dialog_want_chekin))
            .setPositiveButton(getString(R.string.action_accept)) { di: DialogInterface, _: Int ->

                Analytics.trackEvent(AnalyticsText.QR_CODE_CHECK_IN_ACCEPTED)
                if (idScheduling != null) proceedToCheckIn(idScheduling, email)
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.action_decline)) { di: DialogInterface, _: Int ->
                Analytics.trackEvent(AnalyticsText.QR_CODE_CHECK_IN_REJECTED)
                di.dismiss()
                spaceViewModel.loadByEmail(email, bringSchedule = true)
            }
            .create()
            .show()
    }

    /**
     * Stores the id for the permission callback. Spaces without geolocated check-in check in right
     * away; otherwise both location permissions and GPS must be on, and a fresh fix is taken
     * before checking in.
     */
    internal fun proceedToCheckIn(schedulingId: Int, spaceEmail: String) {
        currentSchedulingId = schedulingId
        if (!needCheckLocation()) {
            checkIn(schedulingId, spaceEmail)
            return
        }

        if (havePermissions()) {
            if (deviceLocationIsEnabled()) {
                LocationUtils.getCurrentLocation(requireContext()) { location ->
                    currentLocation = location
                    checkIn(schedulingId, spaceEmail)
                }
            } else {
                requestEnableLocation()
            }
        } else {
            // The launcher's callback, registered in onAttach, finishes the check-in after the
            // grant.
            requestPermissions()
        }
    }

    private fun needCheckLocation(): Boolean {
        // A space that has not loaded counts as not needing location.
        return space?.checkInGeolocation ?: false
    }

    /**
     * Both coarse and fine location must be granted.
     */
    private fun havePermissions(): Boolean {
        for (permission in arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
       )) {
            if (ActivityCompat.checkSelfPermission(requireContext(), permission) !=  PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    private fun deviceLocationIsEnabled(): Boolean {
        return LocationUtils.gpsIsEnabled(requireContext())
    }

    private fun requestPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * Opens the system location settings on allow; the check-in is not resumed automatically
     * afterwards.
     */
    private fun requestEnableLocation() {
        PermissionLocationDialog(requireContext(), onAllow = {
            val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(viewIntent)
        }).show(DialogLocationType.TypePermission)
    }

    /**
     * Coordinates are sent as strings, or as null when no location is known.
     */
    private fun checkIn(schedulingId: Int, spaceEmail: String) {
        bookingViewModel.checkIn(
            schedulingId = schedulingId,
            spaceEmail = spaceEmail,
            latitude = currentLocation?.latitude?.toString(),
            longitude= currentLocation?.longitude?.toString()
        )
    }

    /**
     * Only the first locker of the result is passed to the locker screen, marked as opened from
     * this screen.
     */
    private fun navToLockerActivity(result: LockerResult) {
        val intent = Intent(requireActivity(), LockerActivity::class.java)
        intent.putExtra("IS_MAIN_ORIGIN", true)
        intent.putExtra("QRcode", result.description.firstLocker.qrCode)
        intent.putExtra("STATUS", result.description.firstLocker.useResource)
        intent.putExtra("LOCATION", result.description.firstLocker.location)
        startActivity(intent)
    }

    /**
     * The dialog type comes from the check-in response; on allow the space is reloaded and the
     * home screen is flagged to refresh its schedulings.
     */
    private fun setupCheckInSuccess(spaceEmail: String, type: DialogLocationType) {
        PermissionLocationDialog(requireContext(), onAllow = {
            spaceViewModel.loadByEmail(spaceEmail, bringSchedule = true)
            RefreshHomeState.refreshHomeScheduling = true
        }).show(type)
    }

    /**
     * Dismissing the error closes the host activity under the new-home flag, or goes to the home
     * screen otherwise.
     */
    private fun setupCheckInError(title: String, message: String) {
        PermissionLocationDialog(requireContext(), onAllow = {
            if (SkedwayFeatureFlags.useNewHome(requireContext())) {
                requireActivity().finish()
            }else{
                goToHome()

            }
        }).show(DialogLocationType.TypeError(title, message))
    }

    /**
     * Loads the happenings with a one-shot observer that removes this owner's observers on its
     * first emission, then triggers a reload of the shared happening LiveData.
     */
    private fun fetchHappening() {
        val observer = Observer<ResultData<List<Scheduling>>?> {
            happeningViewModel.happening.removeObservers(viewLifecycleOwner)

            // Anything but a SUCCESS status is logged and nothing is drawn.
            if (it?.status !== ResultData.Status.SUCCESS) {
                Log.e("SkedwayApp", it?.message ?: "Error listing happening", it?.cause)
                return@Observer
            }

            val space = space ?: return@Observer
            val happenings = it.data ?: emptyList()
            val schedulings = mutableListOf<Scheduling>()

            // The space's base type is looked up as a product; without a base type or a match, a
            // default SkType is used.
            type = space.baseType?.toLong()?.let { id -> productViewModel.getProductBy(id) }
                ?: SkType()

            happenings.forEach { happening ->
                val filteredAttendees = happening.attendees?.filter { attendee ->
                    attendee.spaceId == space.id
                }

                // Keeps only the happenings where one of the attendees is this space.
                if ( !filteredAttendees.isNullOrEmpty() ) schedulings += happening
            }

            formLayout.findViewById<View>(R.id.issue_chip).show(space.issueReport)

            var idScheduling: Int? = null
            val checkInAdvance = space.checkInAdvance
            // A check-in window opens checkInAdvance minutes before the start and closes at the
            // end. For example, a start of 10:00 with an advance of 15 opens the window at 09:45.
            val checkInSchedulings = schedulings.filter {
                val now = Date()
                val checkInOpens = (it.startDate?.clone() as? Calendar)?.also { start ->
                    start.add(Calendar.MINUTE, -checkInAdvance)
                }?.time

                if (checkInOpens != null && now.after(checkInOpens)) {
                    now.before(it.endDate?.time)
                } else {
                    false
                }
            }
            val isChekIn = checkInSchedulings.run {
                // The check-in goes to the first scheduling in the window that has an id.
                if (isNotEmpty()) idScheduling = first { s -> s.id != null }.id
                isNotEmpty()
            }

            // Counts as checked in when any attendee of any scheduling in the window has checked
            // in.
            val checkedIn = checkInSchedulings.any { it.attendees?.any { it.checkedIn } == true }

            drawContent(space, isChekIn, idScheduling, checkedIn)
        }
        happeningViewModel.happening.observe(viewLifecycleOwner, observer)
        happeningViewModel.reload()
    }

    /**
     * Holds the slot a row or button offers (selected) and the free gap it lies in (range); the
     * Book button and freeTimeClickListener read it back from a view tag.
     */
    private inner class TimeInterval(
        val startSelected: Calendar,
        val endSelected: Calendar,
        val startRange: Calendar,
        val endRange: Calendar,
    ) : Serializable
}
