/*
 * Shows the user's reservations in a list, lets them narrow it by product type chips, a text
 * search and a site/building/floor/date bottom sheet, and launches detail, map, check-in,
 * check-out and form screens from each row. The shared activity view model delivers schedulings
 * and product types through LiveData, which the observers set up in onViewCreated turn into list
 * and chip updates. allEvents holds the last loaded, location-filtered result. Chip toggles and
 * searches work on it without a new request. Only choosing a date in the bottom sheet or
 * completing a check-out triggers a new fetch.
 */
package com.daltavo.skedway.ui.features.reservations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.checkOut
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.search
import com.daltavo.skedway.app.extension.setDrawableRightTouch
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.databinding.FragmentReservationBinding
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.features.boardingpass.NewBoardingPassActivity
import com.daltavo.skedway.ui.features.checkin.CheckInActivity
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.home.adapter.SchedulingsAdapter
import com.daltavo.skedway.ui.features.scheduling.SchedulingViewActivity
import com.daltavo.skedway.ui.features.web.FormWebViewActivity
import com.daltavo.skedway.ui.features.web.WebViewActivity
import com.daltavo.skedway.utils.LocationUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Date

class ReservationsFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its LiveData.
     */
    private val homeViewModel: NewHomeViewModel by activityViewModel()

    /**
     * Stays null when the activity does not implement the interface, which makes the hide and show
     * calls no-ops.
     */
    private var bottomNavInterface: BottomNavigationInterface? = null

    /**
     * Created lazily on first access, in setupRecycler. Each row action is routed to one of this
     * fragment's methods. The second check-out argument is ignored.
     */
    private val reservationsAdapter: SchedulingsAdapter by lazy {
        SchedulingsAdapter(
            detailContract = { showDetails(it) },
            mapContract = { showMap(it) },
            checkInContract = { doCheckIn(it) },
            checkOutContract = { scheduling, _ -> doCheckOut(scheduling) },
            formContract = { showForm(it) },
        )
    }
    /**
     * Remembered so a check-out can reload the same day. When no date has been picked, today is
     * used.
     */
    internal var dateSelected: Date? = null

    /**
     * Cleared and refilled in place rather than replaced, so the search listener, which received
     * this same list object, sees each new load.
     */
    private val allEvents: MutableList<NewScheduling> = mutableListOf()
    private val filteredList: MutableList<NewScheduling> = mutableListOf()
    private var siteSelected = ""
    private var buildingSelected = ""
    private var floorSelected = ""
    /**
     * True until the bottom sheet reports otherwise, so the first load shows every scheduling
     * regardless of location.
     */
    private var clearFilter = true

    private var _binding: FragmentReservationBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReservationBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * Hides the bottom navigation while this screen is shown. onDestroy shows it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavInterface?.hide()
        setup()
        homeViewModel.fetchDbProducts(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavInterface?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomNavInterface = activity as? BottomNavigationInterface
    }

    /**
     * Keys the selection map by type id as Int. remember keeps it across recompositions, but a new
     * setContent call from setupListFilter builds it afresh with every type selected.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun FilterListIcons(types: List<SkType>) {
        // Every type starts out selected
        val selectedList = remember {
            mutableStateMapOf<Int, Boolean>().apply {
                types.forEach { this[it.id.toInt()] = true }
            }
        }
        LazyRow(
            contentPadding = PaddingValues(16.dp),
            content = {
                items(types.size) {
                    types[it].run {
                        MarkerSdChip(this) { isSelected ->
                            selectedList[id.toInt()] = isSelected
                            // Refilters from allEvents on every toggle, so deselecting and
                            // reselecting a type restores its rows without refetching.
                            filterListMap(filterMap = selectedList)
                        }
                    }
                }
            }
        )
    }

    /**
     * Keeps a scheduling only when its type's entry is exactly true. For example, with {1: true,
     * 2: false}, a baseType 2 row is dropped and a baseType 1 row kept. A null baseType looks up
     * key 42, so it is dropped unless some type has that id and is selected.
     */
    internal fun filterListMap(filterMap: MutableMap<Int, Boolean>) = with(binding) {
        val list: MutableList<NewScheduling> = mutableListOf()
        allEvents.forEach {
            if (filterMap[it.baseType ?: 42] == true) {
                list.add(it)
            }
        }
        reservationsAdapter.submitList(list) { reservationsRecyclerView.scrollToPosition(0) }
    }

    @OptIn(ExperimentalFoundationApi::class)
    private fun setupListFilter(list: List<SkType>) {
        binding.filterComposeView.apply {
            // Ties the composition to the view tree's lifecycle, so the chips are disposed when
            // the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme { FilterListIcons(list) }
            }
        }
    }

    /**
     * Observers need the adapter attached first, so a delivered result has a list to show.
     */
    private fun setup() {
        setupRecycler()
        setupObservers()
        setupListeners()
    }

    private fun setupRecycler() = with(binding) {
        reservationsRecyclerView.adapter = reservationsAdapter
    }

    /**
     * The token is read only once a location arrives. Without a token, a generic error toast is
     * shown and no request is made.
     */
    internal fun fetchEvents(date: Date) {
        LocationUtils.getCurrentLocation(requireContext()) { location ->
            requireContext().getAuthToken()?.let {
                homeViewModel.getSchedulings(it, date, location)
            } ?: setupError(BaseError.GenericError.print())
        }
    }

    private fun setupObservers() {
        // The pair carries a result list first and an error message second. Each non-null part is
        // handled, so one emission could both update the list and show a toast.
        homeViewModel.schedulingLiveData.observe(viewLifecycleOwner) {
            it.first?.let {
                setupSuccess(it)
            }
            it.second?.let {
                setupError(it)
            }
        }
        // Every emission of product types rebuilds the chip row with all types selected again.
        homeViewModel.productLiveData.observe(viewLifecycleOwner) {
            setupListFilter(it)
        }
    }

    private fun setupError(message: String) = with(binding) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the site, building, floor and clear flags at the moment a result arrives, then shows
     * the full filtered set. Any chip deselection is not reapplied here.
     */
    private fun setupSuccess(schedulings: List<NewScheduling>) = with(binding) {
        allEvents.clear()
        allEvents.addAll(filterList(homeViewModel.getAllSchedulings(schedulings).toMutableList()))
        refreshList(allEvents)
    }

    private fun setupListeners() = with(binding) {
        findReservationEditText.setDrawableRightTouch {
            showFilterBottomSheet()
        }

        // Search results replace the shown list without touching allEvents.
        findReservationEditText.search(allEvents) {
            refreshList(it)
        }

        findReservationBtnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    // Keeps schedulings with a space on the selected site, building and floor, unless the filter is cleared
    private fun filterList(list: MutableList<NewScheduling>): MutableList<NewScheduling> {
        // Reuses one buffer. A scheduling with null spaces never matches, and one space matching
        // all three names is enough to keep it.
        filteredList.clear()
        list.forEach { scheduling ->
            scheduling.spaces?.let { spaces ->
                if (spaces.any { space ->
                        space.companySiteName == siteSelected &&
                            space.buildingName == buildingSelected &&
                            space.floorName == floorSelected
                    }
                ) {
                    filteredList.add(scheduling)
                }
            }
        }
        // When the filter is cleared, the matches just collected are discarded and the input is
        // returned unchanged.
        return if (clearFilter) list
        else filteredList
    }

    /**
     * Only opens when hosted by MainActivity; in any other activity the tap does nothing.
     */
    private fun showFilterBottomSheet() {
        val activity = activity as? MainActivity
        activity?.apply {
            FilterBottomSheet.open(
                this@apply
            ) { date, site, building, floor, isClearFilter ->
                fetchEvents(date)
                // These fields are assigned in the same callback that calls fetchEvents, and are
                // read later by setupSuccess when the fetched result is observed.
                siteSelected = site
                buildingSelected = building
                floorSelected = floor
                clearFilter = isClearFilter
                dateSelected = date
            }
        }
    }

    /**
     * A scheduling with an id opens the boarding pass. One without an id is identified by its
     * integration email and id instead.
     */
    internal fun showDetails(newScheduling: NewScheduling) {
        newScheduling.id?.let {
            showBoardingPass(it)
        } ?: showBookingDetails(newScheduling)
    }

    internal fun showBoardingPass(scheduleID: Int) {
        val intent = Intent(activity, NewBoardingPassActivity::class.java)

        // Only the id is passed; the boarding pass screen gets nothing else of the scheduling.
        val scheduling = Scheduling();
        scheduling.id = scheduleID;

        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivityForResult(intent, REQUEST_SCHEDULING_VIEW)
    }

    private fun showBookingDetails(schedule: NewScheduling) {
        // Carries just the two integration fields that identify a scheduling lacking an id.
        val scheduling = Scheduling().apply {
            integrationEmail = schedule.integrationEmail
            integrationId = schedule.integrationId
        }
        val intent = Intent(activity, SchedulingViewActivity::class.java)
        intent.putExtra(
            "com.daltavo.skedway.EXTRA_SCHEDULING",
            scheduling
        )

        startActivityForResult(intent, REQUEST_SCHEDULING_VIEW)
    }

    internal fun showMap(mapUrl: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // Asks the web view screen not to show its title bar, and passes the map address as the
        // intent data.
        intent.putExtra("show_title", false)
        intent.data = Uri.parse(mapUrl)
        startActivity(intent)
    }

    internal fun doCheckIn(newScheduling: NewScheduling) {
        // Stays empty when the scheduling has no attendees. Each copied attendee keeps only id and
        // userId.
        val attendeesList: ArrayList<SchedulingAttendee> = arrayListOf()

        newScheduling.attendees?.let {
            it.forEach { attendee ->
                val guest = SchedulingAttendee().apply {
                    id = attendee.id
                    userId = attendee.userId
                }
                attendeesList.add(guest)
            }
        }

        val scheduling = Scheduling()
        scheduling.id = newScheduling.id
        scheduling.attendees = attendeesList

        val intent = Intent(requireContext(), CheckInActivity::class.java)
        intent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivityForResult(intent, REQUEST_CHECK_IN)
    }

    internal fun doCheckOut(newScheduling: NewScheduling) {
        val scheduling = Scheduling()
        scheduling.id = newScheduling.id

        // Cancel does nothing. Confirming with a null id also does nothing, because the check-out
        // runs only when an id exists.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.action_check_out))
            .setMessage(getString(R.string.msg_check_out))
            .setNegativeButton(android.R.string.no) { _, _ -> }
            .setPositiveButton(android.R.string.yes) { _, _ ->

                newScheduling.id?.let { id ->
                    requireContext().checkOut(
                        homeViewModel,
                        id
                    ) {
                        // Reloads the date last chosen in the bottom sheet, or today, so the list
                        // reflects the check-out.
                        fetchEvents(dateSelected ?: Date())
                    }
                }
            }
            .create()
            .show()
    }

    internal fun showForm(formUrl: String) {
        val intent = Intent(requireContext(), FormWebViewActivity::class.java)
        intent.data = Uri.parse(formUrl)
        startActivity(intent)
    }

    /**
     * notifyDataSetChanged forces a full rebind even when the same allEvents object is submitted
     * again after being refilled in place. The empty animation shows only for an empty list.
     */
    private fun refreshList(list: List<NewScheduling>) = with(binding) {
        reservationsAdapter.submitList(list)
        reservationsAdapter.notifyDataSetChanged()
        reservationsRecyclerView.scrollToPosition(0)

        if (list.isEmpty()) emptyAnimation.show()
        else emptyAnimation.gone()
    }

    companion object {
        fun newInstance(): ReservationsFragment {
            return ReservationsFragment()
        }

        /**
         * Request codes passed with startActivityForResult so results from the detail and check-in
         * screens can be told apart.
         */
        private const val REQUEST_SCHEDULING_VIEW = 9002
        private const val REQUEST_CHECK_IN = 9003
    }
}
