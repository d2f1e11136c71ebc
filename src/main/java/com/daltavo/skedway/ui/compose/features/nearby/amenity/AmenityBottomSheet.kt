/*
 * A bottom sheet for picking amenities for one nearby space, with optional notes, that hands the
 * choice back through a callback. Once the view exists, it observes the view model's amenity list.
 * Each amenity linked to the space is stored as a selected/amenity pair. A tap replaces that pair
 * with its flag flipped and resubmits the whole list. The select button sends the checked
 * amenities and the notes text to the callback and closes the sheet, while tapping the title
 * closes it without calling back.
 */
package com.daltavo.skedway.ui.compose.features.nearby.amenity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.BottomSheetAmenitiesBinding
import com.daltavo.skedway.model.AmenityRequestableViewModel
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.nearby.NearbySpace

class AmenityBottomSheet(
    private val space: NearbySpace = NearbySpace(),
    private val selectedAmenities: List<Amenity> = emptyList(),
    private val notes: String = "",
    private val callback: (
        List<Amenity>, String
    ) -> Unit = { _, _ -> }
) : BaseBottomSheet() {

    private var _binding: BottomSheetAmenitiesBinding? = null
    // Throws if read before onCreateView assigns _binding.
    private val binding get() = _binding!!

    private val viewModel: AmenityRequestableViewModel by viewModels()

    private val amenityAdapter by lazy {
        AmenityAdapter { position, selected, amenity ->
            toggleSelection(position, selected, amenity)
        }
    }

    // Positions here match adapter positions, which toggleSelection relies on when it edits by
    // index.
    private val listAmenities = mutableListOf<Pair<Boolean, Amenity>>()

    companion object {
        fun open(
            context: AppCompatActivity,
            space: NearbySpace,
            selectedAmenities: List<Amenity>,
            notes: String,
            callback: (
                List<Amenity>, String
            ) -> Unit
        ) {
            AmenityBottomSheet(space, selectedAmenities, notes, callback)
                .show(
                    context.supportFragmentManager,
                    "AmenityBottomSheet"
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetAmenitiesBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onResume() {
        super.onResume()
        setupBottomSheet(binding.amenitiesBottomSheet)
    }

    private fun setup() {
        // Hides the notes input when request notes are not allowed, but selectAmenities still
        // reads notesEdit, so the initial notes text is passed back unchanged.
        binding.notesInput.gone(!SkedwayPreferences.getInstance(requireContext()).allowRequestNotes)
        binding.notesEdit.setText(notes)
        setupObserver()
        setupListeners()
        setupRecycler()
    }

    private fun setupObserver() {
        viewModel.amenityList.observe(viewLifecycleOwner) { list ->
            setupSuccess(list)
        }
    }

    private fun setupSuccess(list: List<Amenity>) {
        // An amenity with null spaces is dropped. An amenity linked to spaces 3 and 7 is kept only
        // when space.id is 3 or 7.
        val amenities = list.filter { amenity ->
            amenity.spaces?.any { it.id == space.id } ?: false
        }

        amenities.forEach { amenity ->
            listAmenities += Pair((selectedAmenities.contains(amenity)), amenity)
        }

        refreshList()
    }

    private fun setupListeners() {
        binding.amenitiesTitle.setOnClickListener {
            dismiss()
        }

        binding.selectButton.setOnClickListener {
            selectAmenities()
        }
    }

    private fun selectAmenities() {
        // Keeps only pairs flagged true, in list order.
        val newList = listAmenities
            .filter { it.first }
            .map { it.second }

        callback(newList, binding.notesEdit.text.toString())
        dismiss()
    }

    private fun setupRecycler() {
        binding.amenitiesRecycler.adapter = amenityAdapter
    }

    private fun toggleSelection(position: Int, selected: Boolean, amenity: Amenity) {
        // Removing and inserting at the same index keeps the order. For example, toggling position
        // 1 of [(false,A),(true,B)] gives [(false,A),(false,B)].
        listAmenities.removeAt(position)
        listAmenities.add(position, Pair(!selected, amenity))
        refreshList()
    }

    private fun refreshList() {
        amenityAdapter.submitList(listAmenities)
        // Redraws every row after the list is submitted.
        amenityAdapter.notifyDataSetChanged()
    }
}
