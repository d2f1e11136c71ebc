/*
 * Shows a bottom sheet where the user picks a date, site, building and floor to filter
 * reservations, then passes the choice to the caller's callback. Site, building and floor form a
 * cascade. Each view model's list emission rebuilds its radio group, and checking a site or
 * building asks the next view model to load its children. The picks are kept in four fields that
 * the radio and calendar listeners update, and that Apply or Clear hands to the callback. Four
 * rows open four panels, and opening one panel closes the other three.
 */
package com.daltavo.skedway.ui.features.reservations

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.daltavo.skedway.app.extension.customize
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.BottomSheetFilterBinding
import com.daltavo.skedway.model.BuildingListViewModel
import com.daltavo.skedway.model.CompanySiteListViewModel
import com.daltavo.skedway.model.FloorListViewModel
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Site
import java.util.Calendar
import java.util.Date

/**
 * The callback receives the date, then the site, building and floor names (radio button text, not
 * ids), then true only when Clear was pressed. The default callback does nothing.
 */
class FilterBottomSheet(private val callback: (Date, String, String, String, Boolean) -> Unit = { _, _, _, _, _ -> }) :
    BaseBottomSheet() {

    // Set in onCreateView. The binding getter below throws if it is read before then.
    private var _binding: BottomSheetFilterBinding? = null
    private val companySiteViewModel: CompanySiteListViewModel by viewModels()
    private val floorListViewModel: FloorListViewModel by viewModels()
    private val buildingListViewModel: BuildingListViewModel by viewModels()
    // Starts as the moment the sheet is created and changes only when the calendar reports a new
    // date, so Apply with no pick sends the current time.
    private var dateSelected: Date = Date()
    // These three hold names, not ids, and stay empty until a radio is checked, a saved id is
    // matched or a first entry is forced.
    private var siteSelected: String = ""
    private var buildingSelected: String = ""
    private var floorSelected: String = ""

    private val binding get() = _binding!!

    companion object {
        /**
         * Shows the sheet through the activity's fragment manager under a fixed tag.
         */
        fun open(
            context: AppCompatActivity,
            callback: (Date, String, String, String, Boolean) -> Unit
        ) {
            val dialog = FilterBottomSheet(callback)
            dialog.show(context.supportFragmentManager, "FilterBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onResume() {
        super.onResume()
        setupBottomSheet(binding.bottomSheetFilter)
    }

    private fun setup() {
        setupObserver()
        setupListeners()
        setupCalendar()

        // The label starts at today, which matches the default of dateSelected.
        binding.dateSelectedTextView.text = Date().format(FormatDate.date).capitalize()
    }

    private fun setupCalendar() {
        binding.calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // Calendar's set(year, month, day) keeps the current time of day. The month is
            // zero-based, as CalendarView delivers it, so 5 March arrives as year, 2, 5.
            calendar[year, month] = dayOfMonth

            binding.dateSelectedTextView.text =
                calendar.time.format(FormatDate.date).capitalize()

            dateSelected = calendar.time
        }
    }

    private fun setupObserver() {
        // The group is emptied before rebuilding so that repeated emissions do not stack duplicate
        // buttons.
        companySiteViewModel.companySiteList.observe(this) { data ->
            binding.siteRadioGroup.removeAllViews()
            setSites(data)
        }

        buildingListViewModel.allBuildingList.observe(this) { data ->
            binding.buildingRadioGroup.removeAllViews()
            // In the building emission, first is the firstSelection flag for setBuildings and
            // second is the list.
            setBuildings(data.first, data.second)

            // When third is true, floors load at once for the first building in the list. No
            // building radio is checked at that point.
            if (data.third == true)
                data.second.firstOrNull()?.let { floorListViewModel.loadAllFloorsBySite(false, it.id) }
        }

        floorListViewModel.allFloorsList.observe(this) { data ->
            binding.floorRadioGroup.removeAllViews()
            setFloors(data.first, data.second)
        }
    }

    private fun setupListeners() {
        binding.rowDate.setOnClickListener {
            showDateTimeSelector()
        }

        binding.rowSite.setOnClickListener {
            showSites()
        }

        binding.rowBuilding.setOnClickListener {
            showBuildings()
        }

        binding.rowFloor.setOnClickListener {
            showFloors()
        }

        binding.iconClose.setOnClickListener {
            dismiss()
        }

        binding.applyButton.setOnClickListener {
            // Apply and Clear send the same current values and differ only in the last flag, false
            // here.
            callback.invoke(dateSelected, siteSelected, buildingSelected, floorSelected, false)
            dismiss()
        }

        binding.clearTextView.setOnClickListener {
            callback.invoke(dateSelected, siteSelected, buildingSelected, floorSelected, true)
            dismiss()
        }
    }

    private fun showDateTimeSelector() {
        setupExpandedItems(
            binding.dateContainer,
            binding.siteRadioGroup,
            binding.buildingRadioGroup,
            binding.floorRadioGroup
        )
    }

    private fun showSites() {
        setupExpandedItems(
            binding.siteRadioGroup,
            binding.dateContainer,
            binding.buildingRadioGroup,
            binding.floorRadioGroup
        )
    }

    private fun showBuildings() {
        setupExpandedItems(
            binding.buildingRadioGroup,
            binding.dateContainer,
            binding.siteRadioGroup,
            binding.floorRadioGroup
        )
    }

    private fun showFloors() {
        setupExpandedItems(
            binding.floorRadioGroup,
            binding.dateContainer,
            binding.siteRadioGroup,
            binding.buildingRadioGroup
        )
    }

    // A null list leaves the group empty and sets no listener.
    private fun setSites(items: List<Site>?) {
        items?.let { sites ->
            binding.siteRadioGroup.setOnCheckedChangeListener { _, checkId ->
                binding.siteSelectedTextView.text = binding.siteRadioGroup.findViewById<RadioButton>(checkId).text
                siteSelected = binding.siteRadioGroup.findViewById<RadioButton>(checkId).text.toString()

                // Each radio's id is its entity id as an Int, so checkId converts back to the site
                // id that is passed to the building load.
                buildingListViewModel.loadAllBuildingBySite(false, binding.siteRadioGroup.findViewById<RadioButton>(checkId).id.toLong(), true)
            }

            for (i in sites) {
                val radioButton = RadioButton(requireContext())
                radioButton.text = i.name
                // Ids must fit in an Int and be unique within the group, because findViewById and
                // check rely on them.
                radioButton.id = i.id.toInt()
                radioButton.customize()
                binding.siteRadioGroup.addView(radioButton)

                // The site whose id equals the saved current site id is preselected, and its
                // buildings are requested with true as the first argument.
                if (i.id.toInt() == SkedwayPreferences.getInstance(requireContext()).currentSiteId) {
                    binding.siteRadioGroup.check(i.id.toInt())
                    binding.siteSelectedTextView.text = i.name
                    siteSelected = i.name ?: ""

                    buildingListViewModel.loadAllBuildingBySite(true, i.id, false)
                }
            }
        }
    }

    // Follows the same pattern as setSites, one level down. Checking a building loads its floors,
    // and the saved current building id picks the preselected entry.
    private fun setBuildings(firstSelection: Boolean?, items: List<Building>?) {
        items?.let { buildings ->
            binding.buildingRadioGroup.setOnCheckedChangeListener { _, checkId ->
                binding.buildingSelectedTextView.text = binding.buildingRadioGroup.findViewById<RadioButton>(checkId).text
                buildingSelected = binding.buildingRadioGroup.findViewById<RadioButton>(checkId).text.toString()

                floorListViewModel.loadAllFloorsBySite(false, binding.buildingRadioGroup.findViewById<RadioButton>(checkId).id.toLong())
            }

            for (i in buildings) {
                val radioButton = RadioButton(requireContext())
                radioButton.text = i.name
                radioButton.id = i.id.toInt()
                radioButton.customize()
                binding.buildingRadioGroup.addView(radioButton)

                if (i.id.toInt() == SkedwayPreferences.getInstance(requireContext()).currentBuildingId) {
                    binding.buildingRadioGroup.check(i.id.toInt())
                    binding.buildingSelectedTextView.text = i.name
                    buildingSelected = i.name ?: ""

                    floorListViewModel.loadAllFloorsBySite(true, i.id)
                }
            }

            // Only an explicit false forces the first building's name into the label and field
            // without checking its radio. Null behaves like true. For an empty list, only the
            // label is blanked and buildingSelected keeps its old value.
            if(firstSelection == false) {
                if(buildings.isNotEmpty()) {
                    binding.buildingSelectedTextView.text = buildings.first().name
                    buildingSelected = buildings.first().name ?: ""
                } else {
                    binding.buildingSelectedTextView.text = ""
                }
            }
        }
    }

    // Last level of the cascade. Checking a floor only records its name, and the saved current
    // floor id picks the preselected entry.
    private fun setFloors(firstSelection: Boolean?, items: List<Floor>?) {
        items?.let { floors ->
            binding.floorRadioGroup.setOnCheckedChangeListener { _, checkId ->
                binding.floorSelectedTextView.text = binding.floorRadioGroup.findViewById<RadioButton>(checkId).text
                floorSelected = binding.floorRadioGroup.findViewById<RadioButton>(checkId).text.toString()
            }

            for (i in floors) {
                val radioButton = RadioButton(requireContext())
                radioButton.text = i.name
                radioButton.id = i.id.toInt()
                radioButton.customize()
                binding.floorRadioGroup.addView(radioButton)

                if (i.id.toInt() == SkedwayPreferences.getInstance(requireContext()).currentFloorId) {
                    binding.floorRadioGroup.check(i.id.toInt())
                    binding.floorSelectedTextView.text = i.name
                    floorSelected = i.name ?: ""
                }
            }

            // Same rule as for buildings. False selects the first floor's name, and an empty list
            // blanks only the label.
            if(firstSelection == false) {
                if(floors.isNotEmpty()) {
                    binding.floorSelectedTextView.text = floors.first().name
                    floorSelected = floors.first().name ?: ""
                } else {
                    binding.floorSelectedTextView.text = ""
                }
            }
        }
    }

    // Acts as a toggle. Tapping the open panel's row just closes it. Otherwise the target opens
    // and the other three close, whatever their state was.
    private fun setupExpandedItems(toShow: ViewGroup, toHide: ViewGroup, toHide2: ViewGroup, toHide3: ViewGroup) {
        if (toShow.isVisible) {
            hideContent(toShow)
        } else {
            showContent(toShow)
            hideContent(toHide)
            hideContent(toHide2)
            hideContent(toHide3)
        }
    }

    private fun showContent(content: ViewGroup) {
        // Starting the transition before the visibility change lets AutoTransition record the old
        // layout and animate the panel opening.
        TransitionManager.beginDelayedTransition(content, AutoTransition())
        content.show()
    }

    private fun hideContent(content: ViewGroup) {
        // Sets the panel to gone, so it takes no space and the rows below it move up.
        content.gone()
        TransitionManager.beginDelayedTransition(content, AutoTransition())
    }
}
