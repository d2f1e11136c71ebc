/*
 * Shows the booking wizard's list step, where the user picks one space from those a
 * SpaceSmartViewModel returns for the host activity's scheduling and site, building and floor
 * choices. loadFirstPage asks the view model for spaces; its observer copies the result into
 * spaceList, and applyLocalFilter narrows a copy of that list by site, capacity chip, search text
 * and chosen amenities, sorts it by the sort chip and hands it to ListAdapter on the main thread.
 * Tapping a row stores the space in the host's selectedSpaces and, when it can be scheduled, moves
 * on to the next step. Views are bound in onCreateView, which runs before onActivityCreated wires
 * observers and chip listeners; search text, filter ids and chip choices are kept in the
 * saved-state Bundle. A side path books through the Outlook calendar app, or opens its store page
 * when Outlook is not installed.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.colorStateList
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.AmenityBindableViewModel
import com.daltavo.skedway.model.SpaceSmartViewModel
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.ui.features.booking.Communicator
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.space.SpaceViewBottomSheet
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.SkUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * Must live in a BookingWizardActivity that also implements Communicator: the casts to
 * BookingWizardActivity? throw for any other non-null host, and onAttach throws when Communicator
 * is missing.
 */
class BookingWizard2ListFragment : Fragment() {

    /**
     * Both view models are scoped to this fragment through viewModels(), so they outlive view
     * recreation but not the fragment.
     */
    private val spaceViewModel: SpaceSmartViewModel by viewModels()
    private val amenityViewModel: AmenityBindableViewModel by viewModels()

    private lateinit var toolbar: ComposeView
    private lateinit var progressBar: ProgressBar
    private lateinit var searchEdit: EditText
    private lateinit var filterLayout: ViewGroup
    private lateinit var amenityGroup: ChipGroup
    private lateinit var amenitiesEdit: MaterialTextView
    private lateinit var capacityLabel: TextView
    private lateinit var capacityScroll: View
    private lateinit var capacityGroup: ChipGroup
    private lateinit var sortGroup: ChipGroup
    private lateinit var emptyText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in onCreateView; the observers registered in onActivityCreated use it, so they depend on
     * the view already existing.
     */
    lateinit var adapter: ListAdapter
    lateinit var type: SkType
    private lateinit var outlookText: TextView
    private lateinit var outlookLayout: ViewGroup
    private lateinit var buttonFilter: AppCompatImageView

    /**
     * Unfiltered result of the last successful load; every local filter pass works on a copy of
     * it, so changing a chip or the search text never triggers a new request.
     */
    private val spaceList = ArrayList<Space>()

    /**
     * -1 or any value up to 0 means no site: loadFirstPage sends null and applyLocalFilter skips
     * the site check.
     */
    private var selectedSiteId = -1

    /**
     * Building and floor follow the same rule of 0 or less meaning none; they are only sent to the
     * view model and never checked locally.
     */
    private var selectedBuildingId = -1

    private var selectedFloorId = -1
    /**
     * Positions in amenitiesList, not amenity ids, ticked in the dialog; kept sorted so the
     * summary text follows list order, e.g. ticking rows 3 then 0 gives [0, 3].
     */
    private var amenitiesIds = arrayListOf<Int>()
    /**
     * Check-state array handed to the dialog, which writes each tick into it; replaced by an
     * all-false array whenever the amenity list is loaded.
     */
    private lateinit var selectedAmenity: BooleanArray
    private lateinit var amenitiesNames: Array<String>

    private lateinit var amenitiesList: ArrayList<Amenity>
    /**
     * Amenity ids confirmed with OK or emptied with Clear all; a space passes the local filter
     * only if it has all of them.
     */
    private lateinit var amenitiesSelectedIds: ArrayList<Int>
    /**
     * Counts search edits so the search analytics event is sent only on the first edit of this
     * fragment instance.
     */
    private var cont = 0
    /**
     * Running filter coroutine; it is cancelled before each new one starts so an older result
     * cannot overwrite a newer one.
     */
    private var filterJob: Job? = null

    private val itemClickListener = View.OnClickListener { v ->
        Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_SPACE_SELECTED)
        // The listener is attached to each item's root view in onCreateViewHolder, so v resolves
        // directly to its holder.
        val holder = recyclerView.getChildViewHolder(v) as ListAdapter.MyViewHolder
        val space = holder.space ?: return@OnClickListener

        val bkAc = (activity as BookingWizardActivity?) ?: return@OnClickListener

        // If selectedSpaces hands back one shared list, removeAll(selected) below removes every
        // element, so after the toggle the list ends up holding only the clicked space.
        val selected = bkAc.selectedSpaces
        when {
            selected.contains(space) -> selected.remove(space)
            else -> selected.add(space)
        }

        bkAc.selectedSpaces.removeAll(selected)
        bkAc.selectedSpaces.add(space)

        // Every row is rebound; goNext runs only for spaces whose schedulingAvailable is true,
        // otherwise the user stays on the list.
        adapter.notifyDataSetChanged()
        if (space.schedulingAvailable) goNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = (activity as BookingWizardActivity?) ?: return

        type = host.type

        // getInt returns 0 for a missing key and the Elvis only applies when there is no Bundle,
        // so a restored 0 reaches loadFirstPage as no filter.
        selectedSiteId = savedInstanceState?.getInt(FILTER_COMPANY_SITE) ?: host.selectedSiteId
        selectedBuildingId = savedInstanceState?.getInt(FILTER_BUILDING) ?: host.selectedBuildingId
        selectedFloorId = savedInstanceState?.getInt(FILTER_FLOOR) ?: host.selectedFloorId
    }

    /**
     * Runs after onCreateView, so every lateinit view and the adapter exist before the observers
     * and chip setup below touch them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val host = (activity as BookingWizardActivity?) ?: return
        this.type = host.type

        // Every result first hides the spinner. SUCCESS with null or empty data clears the rows
        // and shows the empty text; ERROR clears the rows and shows a snackbar whose action calls
        // loadFirstPage again; any other status changes nothing more.
        spaceViewModel.spaceList.observe(viewLifecycleOwner, { result ->
            showProgress(false)
            when (result.status) {
                ResultData.Status.SUCCESS -> {
                    val list = result.data
                    spaceList.clear()
                    if (list.isNullOrEmpty()) {
                        showEmptyList(true)
                        adapter.clear()
                    } else {
                        showEmptyList(false)
                        spaceList.addAll(list)
                        // Results go through applyLocalFilter rather than straight to the adapter
                        // so the current search text, chips and amenities still apply.
                        applyLocalFilter()
                    }
                }
                ResultData.Status.ERROR -> {
                    adapter.clear()
                    val errorMessage =
                        result.message ?: getString(R.string.error_unknow)
                    SnackbarHelper.showError(recyclerView, errorMessage) {
                        loadFirstPage()
                    }
                }
                else -> Unit
            }
        })

        // Only bindable amenities become chips and dialog entries; amenitiesNames is built after
        // amenitiesList because getAmenitiesList reads it and also resets selectedAmenity.
        amenityViewModel.amenityList.observe(viewLifecycleOwner, {
            createAmenityFilters(it.filter { t -> t.bindable })
            amenitiesList = ArrayList(it.filter { t -> t.bindable })
            amenitiesNames = getAmenitiesList()
        })

        // Capacity setup checks the chip that matches the attendee count, which replaces any
        // capacity chip restored in onCreateView.
        prepareCapacityFilters(host)
        prepareAmenityilters()
        prepareSortFilters(type.allowsGuests)

        // A fresh request is made each time the view is created; its result arrives through the
        // spaceList observer above.
        loadFirstPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_booking_2_list, container, false)
        val context = view.context

        // Consume touches so they don't reach the views underneath
        view.setOnTouchListener { _, _ -> true }

        toolbar = view.findViewById(R.id.toolbar_compose_view)
        setupToolbar()
        filterLayout = view.findViewById(R.id.filter_layout)
        progressBar = view.findViewById(R.id.progress_bar)
        emptyText = view.findViewById(R.id.empty_text)
        searchEdit = view.findViewById(R.id.search_edit)
        amenityGroup = view.findViewById(R.id.amenities_group)
        capacityLabel = view.findViewById(R.id.capacity_label)
        capacityScroll = view.findViewById(R.id.capacity_scroll)
        capacityGroup = view.findViewById(R.id.capacity_group)
        sortGroup = view.findViewById(R.id.sort_group)
        outlookText = view.findViewById(R.id.outlookTextView)
        outlookLayout = view.findViewById(R.id.outlookLayout)
        buttonFilter = view.findViewById(R.id.buttonFilter)
        amenitiesEdit = view.findViewById(R.id.amenities_edit)
        buttonFilter.setOnClickListener {
            toggleFilters()
        }
        // The filter panel starts hidden; buttonFilter opens and closes it through toggleFilters.
        filterLayout.visibility = View.GONE

        amenitiesSelectedIds = arrayListOf()

        adapter = ListAdapter(context)

        layoutManager = LinearLayoutManager(context)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Restored chip ids come from onSaveInstanceState; on a first start the capacity_1 chip
        // and the favourite sort are preselected.
        if (savedInstanceState != null) {
            searchEdit.setText(savedInstanceState.getCharSequence(FILTER_SEARCH))
            capacityGroup.check(savedInstanceState.getInt(FILTER_CAPACITY))
            sortGroup.check(savedInstanceState.getInt(FILTER_SORT))
        } else {
            capacityGroup.check(R.id.capacity_1)
            sortGroup.check(R.id.sort_favorite)
        }
        searchEdit.hint = getString(R.string.prompt_search_for_space)
        // Every edit reruns the local filter on the loaded spaces; search sends no new request to
        // the view model.
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(cont < 1){
                    Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_SPACE_SEARCHED)
                    cont++
                }
                applyLocalFilter()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The Outlook row appears only for types with hasSpaceIntegrated, and the amenity picker
        // only for types with amenityRequest.
        outlookLayout.show(type.hasSpaceIntegrated)
        outlookText.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_WITH_OUTLOOK_CLICKED)
            bookWithOutlook()
        }

        amenitiesEdit.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_AMENITIES_FILTER_CLICKED)
            // Names exist only after the amenity observer has fired at least once; until then a
            // tap just logs the event.
            if (!::amenitiesNames.isInitialized) return@setOnClickListener
            showDialogAmenities(amenitiesNames)
        }
        amenitiesEdit.show(type.amenityRequest)

        return view
    }

    private var communicator: Communicator? = null

    /**
     * Throws ClassCastException during attach when the host lacks Communicator, so communicator is
     * set for as long as the fragment is attached.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        communicator = (activity as? Communicator) ?: throw ClassCastException(
            "$activity must implement Communicator"
        )
    }

    override fun onDetach() {
        communicator = null
        super.onDetach()
    }

    /**
     * onDestroy runs before onDetach, so communicator is still set here and activeButtons reaches
     * the host when the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        communicator?.activeButtons()
    }

    /**
     * The composition is disposed with the view tree's lifecycle, so each new fragment view builds
     * its own; its content is whatever BookingWizard2ListFragmentSetupToolbarClosure1x1x1 returns
     * for this fragment, invoked inside MaterialTheme.
     */
    private fun setupToolbar() {
        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        toolbar.setContent {
            MaterialTheme {
                BookingWizard2ListFragmentSetupToolbarClosure1x1x1(fragment = this@BookingWizard2ListFragment)()
            }
        }
    }

    /**
     * Returns the names in amenitiesList order, with a null name becoming the text "null", and
     * resets selectedAmenity to an unchecked array of the same size.
     */
    private fun getAmenitiesList(): Array<String> {
        selectedAmenity = BooleanArray(amenitiesList.size)
        val amenityNamesList = Array(amenitiesList.size) { "" }

        for ((i, obj) in amenitiesList.withIndex()) {
            amenityNamesList[i] = obj.name.toString()
        }
        return amenityNamesList
    }

    /**
     * Not cancelable, so it closes only through OK, Cancel or Clear all. Ticks go into
     * amenitiesIds and selectedAmenity as they happen; only OK and Clear all copy them into
     * amenitiesSelectedIds and refilter, while Cancel just closes the dialog.
     */
    private fun showDialogAmenities(amenityNamesList: Array<String>) {

        val builder = AlertDialog.Builder(requireContext(),R.style.AlertDialogTheme)

        builder.setTitle(getString(R.string.select_amenity))
        builder.setCancelable(false)
        builder.setMultiChoiceItems(amenityNamesList, selectedAmenity) { dialogInterface, position, isChecked ->
            if (isChecked) {
                // position is the row index in amenityNamesList, which lines up with
                // amenitiesList.
                amenitiesIds.add(position)
                amenitiesIds.sort()
            } else {
                // For an ArrayList<Int>, Kotlin's remove takes the element, so this drops the
                // value position rather than the item at that index.
                amenitiesIds.remove(position)
            }
        }

        // Builds the label and the id list in one pass, e.g. positions [0, 2] over amenities A, B,
        // C give the text "A, C" plus the ids of A and C; with no box ticked the label resets and
        // the id filter is emptied.
        builder.setPositiveButton(getString(R.string.ok)) {dialogInterface,which ->
            var stringBuilder = StringBuilder()
            amenitiesSelectedIds.clear()
            for ((j, amenityId) in amenitiesIds.withIndex()) {
                stringBuilder.append(amenitiesList[amenityId].name)
                amenitiesSelectedIds.add(amenitiesList[amenityId].id)
                if (j != amenitiesIds.size - 1) {
                    stringBuilder.append(", ")
                }
            }
            if(selectedAmenity.contains(true)) amenitiesEdit.text = stringBuilder.toString()
            else{
                amenitiesEdit.text = getString(R.string.filter_by_amenities)
                amenitiesSelectedIds.clear()
            }
            applyLocalFilter()
        }

        builder.setNegativeButton(getString(R.string.action_cancel)) { dialogInterface, which ->
            dialogInterface.dismiss()
        }

        // Unticks every entry, forgets positions and ids, resets the label and refilters, so
        // amenities no longer narrow the list.
        builder.setNeutralButton(getString(R.string.clear_all)) { dialogInterface, which ->
            for ((j, check) in selectedAmenity.withIndex()) {
                selectedAmenity[j] = false
                amenitiesIds.clear()
                amenitiesEdit.text = getString(R.string.filter_by_amenities)
            }
            amenitiesSelectedIds.clear()
            applyLocalFilter()
        }

        builder.show()
    }

    /**
     * Saves the search text, the three location ids and the checked capacity and sort chip ids,
     * which onCreate and onCreateView read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(FILTER_SEARCH, searchEdit.editableText)

        outState.putInt(FILTER_COMPANY_SITE, selectedSiteId)
        outState.putInt(FILTER_BUILDING, selectedBuildingId)
        outState.putInt(FILTER_FLOOR, selectedFloorId)

        outState.putInt(FILTER_CAPACITY, capacityGroup.checkedChipId)
        outState.putInt(FILTER_SORT, sortGroup.checkedChipId)
    }

    /**
     * All view state is read on the main thread first, because the coroutine on
     * Dispatchers.Default must not touch views; both lists are copied so later main-thread changes
     * cannot alter them mid-filter.
     */
    private fun applyLocalFilter() {

        val search = searchEdit.text.toString()
        val sort = sortGroup.checkedChipId
        val capacityChip = capacityGroup.checkedChipId
        val capacityTag = if (capacityChip != -1) capacityGroup.findViewById<View>(capacityChip).tag else null
        val spaceList = ArrayList(this.spaceList)
        val amenitiesSelectedIds = ArrayList(this.amenitiesSelectedIds)

        filterJob?.cancel()
        filterJob = lifecycleScope.launch(Dispatchers.Default) {

            // The steps run in order: site, capacity, search text, amenities, then sort; each step
            // only narrows the list produced by the one before.
            var list = if (selectedSiteId > 0) {
                spaceList.filter {
                    it.companySiteId == selectedSiteId
                }
            } else spaceList

            // Capacity tags are Ints set in prepareCapacityFilters; a tag of 1 or less, or a tag
            // that is not an Int, leaves the list as it is. Spaces with null capacity count as -1
            // and are dropped, e.g. tag 4 keeps capacities 4, 6 and 10.
            if (capacityChip != -1) {
                val capacity = (capacityTag as? Int) ?: 0
                if (capacity > 1) {
                    list = list.filter { (it.capacity ?: -1) >= capacity }
                }
            }

            // Case-insensitive substring match on the name using the default locale; a space with
            // a null name never matches non-empty text.
            if (search.isNotEmpty()) {
                val locale = Locale.getDefault()
                val text = search.lowercase(locale)
                list = list.filter {
                    val name = it.name ?: ""
                    name.lowercase(locale).contains(text)
                }
            }

            if (amenitiesSelectedIds.isNotEmpty()) {

                // A space needs every selected id among its amenities; one with null amenities is
                // dropped.
                list = list.filter {

                    val amenityList = (it.amenities?.map { m -> m.amenityId }) ?: emptyList()
                    amenityList.containsAll(amenitiesSelectedIds)
                }
            }

            // Unknown ids, including no chip checked, fall back to favourites first and then name.
            // Capacity ties break by name; null values sort first in ascending comparators and
            // last in descending ones.
            list = list.sortedWith(
                when (sort) {
                    R.id.sort_a_z -> compareBy<Space> { it.name }
                    R.id.sort_z_a -> compareByDescending<Space> { it.name }
                    R.id.sort_capacity_desc -> compareByDescending<Space> { it.capacity }.thenBy { it.name }
                    R.id.sort_capacity_asc -> compareBy<Space> { it.capacity }.thenBy { it.name }
                    else -> compareByDescending<Space> { it.favorite }.thenBy { it.name }
                }
            )

            // withContext throws CancellationException when the job has already been cancelled, so
            // a replaced job does not swap in its list.
            withContext(Dispatchers.Main) {
                adapter.swap(list)
            }
        }
    }

    /**
     * Any Throwable from the navigation call is caught and shown as the generic error toast
     * instead of crashing.
     */
    private fun goNext() {
        try {
            openNavigationWith(BookingWizard2ListFragmentDirections.toBookingWizard3Fragment())
        } catch (e: Throwable) {
            Toast.makeText(requireContext(), getString(R.string.error_unknow), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the request from the host's scheduling: the start date is set to the scheduling time
     * zone, or the device default when there is none; ids of 0 or less become null; and capacity
     * is the attendee count, or 1 when attendees is null.
     */
    fun loadFirstPage() {
        showProgress(true)

        val host = (activity as BookingWizardActivity?) ?: return
        val scheduling = host.scheduling

        val timezone = scheduling.timezone ?: TimeZone.getDefault()

        val startDate = scheduling.startDate ?: return
        startDate.timeZone = timezone
        val endDate = scheduling.endDate!!

        val siteId: Int? = if (selectedSiteId > 0) selectedSiteId else null
        val buildingId: Int? = if (selectedBuildingId > 0) selectedBuildingId else null
        val floorId: Int? = if (selectedFloorId > 0) selectedFloorId else null
        val guests = scheduling.attendees?.size ?: 1

        val typeId = host.typeId

        spaceViewModel.applyFilter(
            companySiteId = siteId,
            buildingId = buildingId,
            floorId = floorId,
            startDate = startDate,
            endDate = endDate,
            typeId = typeId,
            capacity = guests
        )
    }

    /**
     * Adds one chip per amenity with its id as an Int tag; chips are appended, so each emission of
     * the amenity list adds another set.
     */
    private fun createAmenityFilters(amenities: List<Amenity>) {
        val context = context ?: return
        val inflater = LayoutInflater.from(context)
        for (a in amenities) {
            val chip = inflater.inflate(R.layout.item_chip_filter, amenityGroup, false) as Chip
            chip.text = a.name
            chip.tag = a.id
            chip.setOnClickListener {
                applyLocalFilter()
            }
            amenityGroup.addView(chip)
        }
    }

    /**
     * Without guest support the capacity label and row are hidden and no listener is set.
     * Otherwise the layout's string tags become Ints for applyLocalFilter, and a checked chip is
     * made unclickable so it cannot be unticked.
     */
    private fun prepareCapacityFilters(bookingWizardActivity: BookingWizardActivity) {
        val cvType = bookingWizardActivity.type
        if (!cvType.allowsGuests) {
            capacityLabel.gone()
            capacityScroll.gone()
            return
        }

        for (i in 0 until capacityGroup.childCount) {
            val chip = capacityGroup.getChildAt(i) as Chip
            chip.tag = chip.tag.toString().toInt()
            if (chip.isChecked) {
                chip.isClickable = false
            }
        }

        val scheduling = bookingWizardActivity.scheduling
        val guests = scheduling.attendees?.size ?: 0
        // Chip index from attendees: 0 gives 0, 1 to 7 give guests - 1, and 8 or more give 8; e.g.
        // 3 attendees check the chip at index 2. capacityGroup needs at least nine children.
        val pos = when {
            guests >= 8 -> 8
            guests > 0 -> guests - 1
            else -> 0
        }
        val selected = capacityGroup[pos] as Chip
        // Checked before the listener below is set, so this choice logs no analytics and triggers
        // no refilter here.
        selected.isChecked = true

        // On every change all chips become clickable again, the checked one gets the dark primary
        // stroke and the rest the green stroke, and the newly checked chip is locked so one chip
        // always stays selected.
        capacityGroup.setOnCheckedChangeListener { group, checkedId ->
            Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_CAPACITY_FILTER_CHIP_SELECTED)
            for (i in 0 until group.childCount) {
                group.getChildAt(i).isClickable = true

                val chip = group.getChildAt(i) as Chip
                val strokeColor = if (chip.isChecked && context != null) {
                    context!!.colorStateList(R.color.sk_color_primary_dark)
                } else {
                    context?.colorStateList(R.color.sk_color_green_chip_stroke)
                }
                chip.chipStrokeColor = strokeColor
            }
            val chip = group.findViewById<Chip>(checkedId)
            chip.isClickable = false
            applyLocalFilter()
        }
    }

    /**
     * Turns the layout's string tags on amenity chips present at this point into Ints; chips added
     * later by createAmenityFilters already carry Int ids.
     */
    private fun prepareAmenityilters() {
        for (i in 0 until amenityGroup.childCount) {
            val chip = amenityGroup.getChildAt(i) as Chip
            chip.tag = chip.tag.toString().toInt()
            if (chip.isChecked) {
                chip.isClickable = false
            }
        }
    }

    /**
     * Hides both capacity sort chips when guests are not allowed, locks the chip checked at setup
     * and, on each change, unlocks all chips, locks the new one and refilters.
     */
    private fun prepareSortFilters(allowGuests: Boolean) {

        if (!allowGuests) {
            sortGroup.findViewById<View>(R.id.sort_capacity_asc).gone()
            sortGroup.findViewById<View>(R.id.sort_capacity_desc).gone()
        }

        val current = sortGroup.checkedChipId
        if (current != -1) {
            sortGroup.findViewById<View>(current).isClickable = false
        }

        sortGroup.setOnCheckedChangeListener { group, checkedId ->
            try {
                Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_ORDER_BY_CHIP_SELECTED)
                for (i in 0 until group.childCount) {
                    group.getChildAt(i).isClickable = true
                }
                group.findViewById<Chip>(checkedId).isClickable = false
                applyLocalFilter()
            }catch (e: Throwable) {
                println(e)
            }

        }
    }

    /**
     * Visibility only changes when the target view is not already visible; an empty result makes
     * the list INVISIBLE rather than GONE.
     */
    private fun showEmptyList(empty: Boolean) {
        if (empty) {
            if (emptyText.visibility != View.VISIBLE) {
                recyclerView.visibility = View.INVISIBLE
                emptyText.visibility = View.VISIBLE
            }
        } else {
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.visibility = View.VISIBLE
                emptyText.visibility = View.GONE
            }
        }
    }

    /**
     * Loading hides the list and the empty text and shows the bar; finishing shows the list again
     * and leaves the empty text for showEmptyList to set.
     */
    private fun showProgress(loading: Boolean) {
        if (loading) {
            recyclerView.visibility = View.INVISIBLE
            emptyText.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

   /**
    * Animates the change with a delayed transition on the toolbar and swaps the button icon: the
    * filter icon while the panel is closed, the check icon while it is open.
    */
   private fun toggleFilters() {
        TransitionManager.beginDelayedTransition(toolbar)
        if (filterLayout.visibility == View.VISIBLE) {

            filterLayout.gone()
            buttonFilter.setImageResource(R.drawable.ic_filter_list_black_24dp)

        } else {

            filterLayout.gone(false)
            buttonFilter.setImageResource(R.drawable.ic_check_black)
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
     * Lists every installed application and reports true as soon as one package name starts with
     * the Outlook package name.
     */
    private fun hasOutlook(): Boolean {
        val pm = requireActivity().packageManager
        val apps = pm.getInstalledApplications(0)
        for (app in apps) {
            if (app.packageName.startsWith(msPackageName)) {
                return true
            }
        }
        return false
    }

    /**
     * Targets the Outlook calendar activity directly with an insert-event intent carrying start
     * and end times in milliseconds; only when that activity resolves is it started and the
     * booking finished, otherwise nothing happens.
     */
    private fun createOutlookEvent() {
        val bookingActivity = (activity as BookingWizardActivity)
        val scheduling = bookingActivity.scheduling

        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            setClassName(msPackageName, msCalendarActivity)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, scheduling.startDate?.timeInMillis)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, scheduling.endDate?.timeInMillis)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
            finishBooking()
        }
    }

    /**
     * Opens the Outlook store listing through whatever app handles the web link.
     */
    private fun installOutlook() {
        val playStoreLink = "https://play.google.com/store/apps/details?id=com.microsoft.office.outlook"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
        requireActivity().startActivity(intent)
    }

    /**
     * Returns RESULT_OK with the success message to whoever started the host activity, then closes
     * it.
     */
    private fun finishBooking() {
        val host = activity
        if (host != null) {
            val intent = Intent(getActivity(), BookingWizardActivity::class.java).apply {
                putExtra("com.daltavo.skedway.EXTRA_MESSAGE", host.getString(R.string.success_scheduling_booked))
            }
            host.setResult(Activity.RESULT_OK, intent)
            host.finish()
        }
    }

    /**
     * Bundle keys for saved state, plus the Outlook package and calendar activity names used by
     * the booking path.
     */
    companion object {
        private const val FILTER_SEARCH = "filterSearch"
        private const val FILTER_COMPANY_SITE = "filterCompanySite"
        private const val FILTER_BUILDING = "filterBuilding"
        private const val FILTER_FLOOR = "filterFloor"
        private const val FILTER_CAPACITY = "filterCapacity"
        private const val FILTER_SORT = "filterSort"
        private const val msPackageName = "com.microsoft.office.outlook"
        private const val msCalendarActivity = "com.microsoft.office.outlook.calendar.CalendarDispatcherActivity"
    }

    /**
     * An inner class, so it can reach activity, itemClickListener and requireContext; rows come
     * from data, which only clear and swap replace, each followed by a full notifyDataSetChanged.
     */
    inner class ListAdapter(context: Context) : RecyclerView.Adapter<ListAdapter.MyViewHolder>() {

        val data: MutableList<Space> = ArrayList()
        private val res: Resources = context.resources
        private val selectedSpaces: ArrayList<Space>

        init {
            val bkAc = (activity as BookingWizardActivity?)
            selectedSpaces = bkAc?.selectedSpaces ?: arrayListOf()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_space_selectable, parent, false)
            view.setOnClickListener(itemClickListener)
            return MyViewHolder(view)
        }

        /**
         * Stores the space on the holder for the click listener, then fills the texts; for
         * availability, the first value of the SkUtils colour pair colours the text and the second
         * tints the background.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val bkAc = (activity as BookingWizardActivity?)
            val space = data[position]
            holder.space = space

            holder.nameView.text = space.name
            holder.typeView.text = space.typeName
            holder.floorView.text = space.floorName
            val capacity = space.capacity
            // The seat text follows plural rules for the capacity; a null capacity sets null text,
            // which leaves the view empty.
            val capacitySeats = capacity?.let { res.getQuantityString(R.plurals.space_seats, it, capacity) }
            holder.capacityView.text = capacitySeats

            holder.availabilityView.setTextColor(SkUtils.getSpaceStatusColors(requireContext(), space).first)
            holder.availabilityView.backgroundTintList = ColorStateList.valueOf(SkUtils.getSpaceStatusColors(requireContext(), space).second)
            holder.availabilityView.text = SkUtils.getSpaceStatusText(requireContext(), space)

            Glide.with(holder.pictureView).load(space.pictureUrl).into(holder.pictureView)

            SkUtils.setImageStatus(holder.pictureView, space)

            holder.btnInfoView.show()
            holder.btnInfoView.setOnClickListener {
                Analytics.trackEvent(AnalyticsText.BOOKING_BY_LIST_SPACE_INFO_CLICKED)
                // Opens the space sheet for this row's space id, with the host cast at click time.
                SpaceViewBottomSheet.open(bkAc as BookingWizardActivity, space.id)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val pictureView = v.findViewById<ShapeableImageView>(R.id.img_space)
            val btnInfoView = v.findViewById<AppCompatImageView>(R.id.btn_space_info)
            val nameView = v.findViewById<TextView>(R.id.name_view)
            val typeView = v.findViewById<TextView>(R.id.type_view)
            val capacityView = v.findViewById<TextView>(R.id.capacity_view)
            val floorView = v.findViewById<TextView>(R.id.floor_view)
            val availabilityView = v.findViewById<TextView>(R.id.availability_view)
            /**
             * Set on each bind; while it is null the click listener ignores the tap.
             */
            var space: Space? = null
        }

        fun clear() {
            data.clear()
            notifyDataSetChanged()
        }

        /**
         * Passing null empties the list.
         */
        fun swap(datas: Collection<Space>?) {
            data.clear()
            datas?.let {
                data.addAll(it)
            }
            notifyDataSetChanged()
        }
    }
}
