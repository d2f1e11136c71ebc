/*
 * Implements the map step of a booking wizard: a WebView shows a floor map, and the user picks a
 * floor and a capacity filter that drive which spaces are requested. The path is that onCreate
 * restores the floor id, onCreateView binds the views, and onActivityCreated sets up the capacity
 * chips and loads floors with 3D maps. When floors arrive, createFloorMenu picks a floor and calls
 * loadSpaceData, which sends the filter to spaceMapViewModel; its spaceList and mapUrl emissions
 * update spaceList and load the WebView. selectedFloorId and selectedCapacity are shared across
 * these steps, with -1 meaning not chosen yet. A separate Outlook path either inserts a calendar
 * event and finishes the host with RESULT_OK, or opens the store page.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.back
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toggleVisibility
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.FloorListViewModel
import com.daltavo.skedway.model.SpaceMapViewModel
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.ui.features.booking.Communicator
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.utils.Analytics
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.TimeZone

class BookingWizard2MapFragment : Fragment() {

  /**
   * Set in onAttach and cleared in onDetach. Because onDestroy runs before onDetach, the host
   * still receives activeButtons there.
   */
  private var communicator: Communicator? = null
  private val floorListViewModel: FloorListViewModel by viewModels()
  private val spaceMapViewModel: SpaceMapViewModel by viewModels()
  /**
   * Replaced whenever spaceMapViewModel emits a non-null data list.
   */
  internal var spaceList: ArrayList<Space> = ArrayList()
  /**
   * -1 means no floor yet; createFloorMenu then falls back to the saved preference, then to the
   * first floor.
   */
  private var selectedFloorId: Int = -1
  /**
   * -1 means the user has not tapped a chip; loadSpaceData then uses the attendee count.
   */
  private var selectedCapacity: Int = -1

  companion object {
    private const val KEY_FLOOR = "filterFloor"
    private const val KEY_CAPACITY = "filterCapacity"
    private const val EXTRA_FLOOR = "com.daltavo.skedway.EXTRA_FLOOR"

    private const val msCalendarActivity = "com.microsoft.office.outlook.calendar.CalendarDispatcherActivity"
    private const val msPackageName = "com.microsoft.office.outlook"
  }

  internal lateinit var mapView: WebView
  private lateinit var buttonFilter: AppCompatImageView
  private lateinit var filterLayout: ViewGroup
  private lateinit var capacityGroup: ChipGroup
  private lateinit var capacityScroll: View
  private lateinit var capacityLabel: TextView
  private lateinit var outlookText: TextView
  private lateinit var outlookLayout: ViewGroup
  private lateinit var floorSelectorText: TextView
  private lateinit var appBar: ViewGroup

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A saved state wins over the activity's floor. If the host is not a BookingWizardActivity,
    // onCreate returns early and the id stays -1.
    selectedFloorId = if (savedInstanceState != null) {
      savedInstanceState.getInt(KEY_FLOOR)
    } else {
      (activity as? BookingWizardActivity)?.selectedFloorId ?: return
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Without a BookingWizardActivity host, none of the observers or loads below are set up.
    val activity = activity as? BookingWizardActivity ?: return

    // Runs after onCreateView, so the chip it checks replaces the chip checked there.
    prepareCapacityFilters(activity)

    // Only floors with a 3D map reach the menu; the floors are the pair's second element.
    floorListViewModel.floorList.observe(viewLifecycleOwner, { list ->
      val floorList = mutableListOf<Floor>()
      list.second.forEach { floor ->
        if (floor.has3dMap) {
          floorList.add(floor)
        }
      }
      createFloorMenu(floorList)
    })
    floorListViewModel.loadByBuilding(
      true,
      activity.typeId.toLong(),
      activity.selectedBuildingId.toLong()
    )

    // Remote WebView debugging is enabled only when the app is built debuggable.
    if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true)
    }

    spaceMapViewModel.spaceList.observe(viewLifecycleOwner, { spaceList ->
      spaceList.data?.let {
        this.spaceList = spaceList.data as ArrayList<Space>
      }
    })

    // Each emitted URL enables JavaScript, loads the URL if it has data, and installs a new client
    // holding this fragment, the URL wrapper and the activity.
    spaceMapViewModel.mapUrl.observe(viewLifecycleOwner, { url ->
      mapView.settings.javaScriptEnabled = true
      url.data?.let { mapView.loadUrl(it) }
      mapView.webViewClient = BookingWizard2MapFragmentWebViewClient(this, url, activity)
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    val view = inflater.inflate(R.layout.fragment_booking_2_map, container, false)

    val activity = activity as BookingWizardActivity

    // Returning true consumes touches on the root view, so they do not fall through to views
    // behind this fragment.
    view.setOnTouchListener { _, _ -> true }

    view.findViewById<Toolbar>(R.id.toolbar).apply {
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }

    mapView = view.findViewById(R.id.mapWebView)
    appBar = view.findViewById(R.id.app_bar)
    filterLayout = view.findViewById(R.id.filter_layout)
    floorSelectorText = view.findViewById(R.id.floor_edit)
    capacityLabel = view.findViewById(R.id.capacity_label)
    capacityScroll = view.findViewById(R.id.capacity_scroll)
    capacityGroup = view.findViewById(R.id.capacity_group)

    outlookText = view.findViewById(R.id.outlookTextView)
    outlookLayout = view.findViewById(R.id.outlookLayout)

    buttonFilter = view.findViewById(R.id.buttonFilter)
    buttonFilter.setOnClickListener {
      filterLayout.toggleVisibility()
    }

    // Restores the chip id saved in onSaveInstanceState, or defaults to the first chip.
    if (savedInstanceState != null) {
      capacityGroup.check(savedInstanceState.getInt(KEY_CAPACITY))
    } else {
      capacityGroup.check(R.id.capacity_1)
    }

    outlookLayout.show(activity.type.hasSpaceIntegrated)
    outlookText.setOnClickListener {
      Analytics.trackEvent(AnalyticsText.BOOKING_BY_MAP_WITH_OUTLOOK_CLICKED)
      bookWithOutlook()
    }

    return view
  }

  /**
   * A host that does not implement Communicator fails at attach time with a clearer message.
   */
  override fun onAttach(context: Activity) {
    super.onAttach(context)
    try {
      communicator = context as Communicator
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement Communicator")
    }
  }

  override fun onDetach() {
    communicator = null
    super.onDetach()
  }

  override fun onDestroy() {
    super.onDestroy()
    communicator?.activeButtons()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putInt(KEY_FLOOR, selectedFloorId)
    // If no chip is checked, this saves the group's no-id value.
    outState.putInt(KEY_CAPACITY, capacityGroup.checkedChipId)
  }

  /**
   * Does nothing once the fragment is detached, because context is then null.
   */
  private fun createFloorMenu(floorList: List<Floor>?) {

    val context = this.context ?: return

    floorList?.toMutableList()?.let { floorList ->
      if (floorList.size > 1) {
        // Sorts a copy, so the caller's list is left unchanged.
        floorList.sortWith(BookingWizard2MapFragmentCreateFloorMenuComparator())
      }

      if (selectedFloorId == -1) {
        selectedFloorId =
          SkedwayPreferences.getInstance(requireContext()).currentFloorId
      }

      // Shared by the initial selection and by the menu clicks; each call stores the id, updates
      // the label and requests spaces again.
      val floorLoader: (Floor) -> Unit = { floor ->
        selectedFloorId = with(floor) { this.id.toInt() }
        floorSelectorText.text = floor.name
        loadSpaceData()
      }

      val wrapper = ContextThemeWrapper(context, R.style.PopupMenu)
      val floorPopup = PopupMenu(wrapper, floorSelectorText).apply {
        setOnMenuItemClickListener {
          Analytics.trackEvent(AnalyticsText.BOOKING_BY_MAP_FLOOR_SELECTED)
          // Each menu item carries its Floor in the intent extra. An item without one is ignored
          // but still counts as handled.
          it.intent?.getParcelableExtra<Floor>(EXTRA_FLOOR)
            ?.let { floor -> floorLoader(floor) }
          true
        }
      }

      // With no 3D floors, no spaces are requested and the popup stays empty.
      if (floorList.isNotEmpty()) {
        // Example: with sorted ids 3, 5, 7 and a selectedFloorId of 9, no match is found, so floor
        // 3 is loaded and becomes the selection.
        val floor =
          floorList.find { it.id.toInt() == selectedFloorId } ?: floorList.first()

        selectedFloorId = floor.id.toInt()
        floorSelectorText.text = floor.name
        floorLoader(floor)

        floorList.forEach { floor ->
          floorPopup.menu
            .add(floor.name)
            .also {
              it.intent = Intent().apply { putExtra(EXTRA_FLOOR, floor) }
            }
        }
      }

      floorSelectorText.setOnClickListener { floorPopup.show() }
    }
  }

  /**
   * Any exception from navigation is caught, shown as a generic toast, and followed by a step
   * back.
   */
  internal fun goNext() {
    runCatching {
      openNavigationWith(BookingWizard2MapFragmentDirections.toBookingWizard3Fragment())
    }.onFailure {
      Toast.makeText(requireContext(), getString(R.string.error_unknow), Toast.LENGTH_SHORT)
        .show()
      back()
    }
  }

  private fun loadSpaceData() {
    val activity = activity as? BookingWizardActivity ?: return
    val scheduling = activity.scheduling

    val timezone = scheduling.timezone ?: TimeZone.getDefault()
    // Without a start date, no filter is sent at all.
    val startDate = scheduling.startDate?.apply { this.timeZone = timezone } ?: return

    // Example: with no chip tapped and 4 attendees, the capacity is 4; with a null attendee list
    // it is 1.
    val capacity = if (selectedCapacity == -1) {
      scheduling.attendees?.size ?: 1
    } else {
      selectedCapacity
    }

    // scheduling.endDate must be set here, or the !! throws.
    spaceMapViewModel.applyFilter(
      activity.selectedSiteId,
      activity.selectedBuildingId,
      selectedFloorId,
      startDate,
      scheduling.endDate!!,
      activity.typeId,
      capacity
    )
  }

  private fun prepareCapacityFilters(activity: BookingWizardActivity) {

    // When guests are not allowed, the filter UI is hidden and no chip listener is installed, so
    // selectedCapacity stays -1.
    val allowsGuests = activity.type.allowsGuests
    if (!allowsGuests) {
      filterLayout.gone()
      buttonFilter.gone()
      return
    }

    // Each chip's tag must be a numeric string, or toInt throws. The checked chip is made
    // unclickable so it cannot be unchecked.
    for (capacityPosition in 0 until capacityGroup.childCount) {
      (capacityGroup.getChildAt(capacityPosition) as Chip).apply {
        this.tag = this.tag.toString().toInt()
        if (isChecked) isClickable = false
      }
    }

    val size = activity.scheduling.attendees?.size ?: 0
    // The index follows the attendee count, capped at the ninth chip. Example: 3 attendees selects
    // index 2, and 12 selects index 8. The listener is not set yet, so this check does not change
    // selectedCapacity.
    val initialChip = when {
      size >= 9 -> {
        capacityGroup[8] as Chip
      }
      size > 0 -> {
        capacityGroup[size - 1] as Chip
      }
      else -> {
        capacityGroup[0] as Chip
      }
    }

    initialChip.isChecked = true

    // The capacity comes from the checked chip's position, not its tag. Example: checking the
    // third chip sets selectedCapacity to 3. Errors are only printed.
    capacityGroup.setOnCheckedChangeListener { group, checkedId ->
      runCatching {
        Analytics.trackEvent(AnalyticsText.BOOKING_BY_MAP_CAPACITY_FILTER_CHIP_SELECTED)
        for (position in 0 until group.childCount) {
          group.getChildAt(position).isClickable = true
          val current = group.getChildAt(position) as Chip
          if (current.isChecked) {
            selectedCapacity = position + 1
          }
        }
        (group.findViewById<Chip>(checkedId)).isClickable = false
        loadSpaceData()
      }.onFailure { println(it) }
    }
  }

  private fun bookWithOutlook() {
    if (hasOutlook()) {
      createOutlookEvent()
    } else {
      installOutlook()
    }
  }

  /**
   * Scans the installed apps for any package name starting with the Outlook package name.
   * return@forEach only moves on to the next app; the result is the same.
   */
  private fun hasOutlook(): Boolean {
    val pm = requireActivity().packageManager
    var outlookIsInstalled = false
    val hasList = pm.getInstalledApplications(0)
    hasList.forEach { item: ApplicationInfo ->
      if (item.packageName.startsWith(msPackageName)) {
        outlookIsInstalled = true
        return@forEach
      }
    }

    return outlookIsInstalled
  }

  /**
   * Targets Outlook's calendar activity directly, passing the start and end times in milliseconds.
   */
  private fun createOutlookEvent() {

    val scheduling = (activity as BookingWizardActivity).scheduling
    val intent = Intent(Intent.ACTION_INSERT).apply {
      data = CalendarContract.Events.CONTENT_URI
      setClassName(
        msPackageName,
        msCalendarActivity
      )
      putExtra(
        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
        scheduling.startDate?.timeInMillis
      )
      putExtra(
        CalendarContract.EXTRA_EVENT_END_TIME,
        scheduling.endDate?.timeInMillis
      )
    }
    // If nothing resolves, nothing happens and the wizard stays open.
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
      startActivity(intent)
      finishBooking()
    }
  }

  private fun installOutlook() {
    // Opens the store's web page for the package. startActivity throws if no app handles the URL.
    val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=$msPackageName")
    val installIntent = Intent(Intent.ACTION_VIEW, marketUri)
    requireActivity().startActivity(installIntent)
  }

  /**
   * Returns RESULT_OK to the caller with a success message under the EXTRA_MESSAGE key, then
   * finishes the host.
   */
  private fun finishBooking() {
    this.activity?.apply {
      val intent =
        Intent(this, BookingWizardActivity::class.java).apply {
          putExtra(
            "com.daltavo.skedway.EXTRA_MESSAGE",
            getString(R.string.success_scheduling_booked)
          )
        }

      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }
}
