/*
 * Collects a scheduling request from the user: notes plus amenities chosen from checkboxes.
 * Callers pass a previous request through setArguments and a callback through
 * setOnRequestSetListener. Once the view exists, the view model's amenity list feeds
 * drawAmenityCheckboxes. That method shows only amenities linked to the first selected space and
 * pre-checks those found in saved state or the arguments. Each checkbox carries its Amenity as its
 * tag, so saving state and building the result both read choices back from the layout's children.
 */
package com.daltavo.skedway.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.AmenityRequestableViewModel
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.SchedulingRequest
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.utils.AndroidUtils
import com.google.android.material.checkbox.MaterialCheckBox
import java.io.Serializable
import java.util.ArrayList

/**
 * selectedSpaces must hold at least one space once a non-empty amenity list arrives, because only
 * the id of its first element is matched against each amenity's spaces.
 */
class SchedulingRequestDialog(private val selectedSpaces: ArrayList<Space> = ArrayList()) : AbstractFieldDialog() {

    private lateinit var amenitiesLayout: ViewGroup
    private lateinit var notesEdit: EditText

    /**
     * The default callback ignores the request, so confirming without a listener only dismisses
     * the dialog.
     */
    private var selectListener = { _: SchedulingRequest -> }

    private val amenityListViewModel: AmenityRequestableViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // amenitiesLayout is already assigned here because onCreateView runs before
        // onActivityCreated.
        AndroidUtils.hideSoftKeyboard(amenitiesLayout)

        amenityListViewModel.amenityList.observe(viewLifecycleOwner) {
            drawAmenityCheckboxes(it, savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_scheduling_request, container, false)

        //set custom title
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.title_scheduling_request)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener {
            AndroidUtils.hideSoftKeyboard(amenitiesLayout)
            dismiss()
        }
        toolbar.setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.menu_filter -> {
                    attemptReturnConfig()
                }
            }

            true
        }

        //setup view widgets
        amenitiesLayout = view.findViewById(R.id.amenities_layout)
        notesEdit = view.findViewById(R.id.notes_edit)
        // Saved state takes precedence over the arguments, so text typed before a state save wins
        // over the notes passed in.
        if (savedInstanceState != null) {
            val notes = savedInstanceState.getCharSequence(KEY_NOTES)
            notesEdit.setText(notes)

        } else {
            arguments?.let {
                val notes = it.getCharSequence(ARG_NOTES)
                notesEdit.setText(notes)
            }
        }

        // Hiding the field does not clear it, so the request still carries the argument notes, or
        // an empty string, when notes are disabled.
        configNotesRequest()
        return view
    }

    //region Configuration
    private fun configNotesRequest() {
        val context = requireContext()
        val preferences = SkedwayPreferences.getInstance(context)
        val allowRequestNotes = preferences.allowRequestNotes
        notesEdit.show(allowRequestNotes)
    }
    //endregion


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putCharSequence(KEY_NOTES, notesEdit.text)

        val serializableSelected = ArrayList<Amenity>()
        // Walking children from last to first stores the checked amenities in reverse display
        // order.
        for (i in amenitiesLayout.childCount - 1 downTo 0) {
            val checkbox = amenitiesLayout.getChildAt(i) as CheckBox
            if (checkbox.isChecked) {
                serializableSelected.add(checkbox.tag as Amenity)
            }
        }

        // With nothing checked, no key is saved, so a restore falls back to ARG_AMENITIES. For
        // example, if the user unchecks every passed amenity, those amenities are checked again
        // after recreation.
        if (serializableSelected.isNotEmpty()) {
            outState.putSerializable(KEY_AMENITIES, serializableSelected)
        }
    }

    fun setArguments(request: SchedulingRequest?) {

        val args = Bundle()

        request?.let {
            // A null request stores false and no notes or amenities, so the dialog starts with
            // empty notes and nothing checked.
            args.putBoolean(ARG_REQUEST, true)

            //amenities params
            request.amenities?.let {
                // The cast throws ClassCastException if the request's list type is not
                // Serializable.
                args.putSerializable(ARG_AMENITIES, it as Serializable)
            }

            //notes params
            request.notes?.let {
                args.putCharSequence(ARG_NOTES, it)
            }

        } ?: run {
            args.putBoolean(ARG_REQUEST, false)
        }

        super.setArguments(args)
    }

    fun setOnRequestSetListener(listener: (SchedulingRequest) -> Unit) {
        this.selectListener = listener
    }


    private fun drawAmenityCheckboxes(
        amenities: List<Amenity>?,
        savedInstanceState: Bundle?
    ) {

        // If the fragment is no longer attached, drawing is skipped.
        val context = context ?: return

        // A null or empty list clears every checkbox.
        if (amenities.isNullOrEmpty()) {
            amenitiesLayout.removeAllViews()
            return
        }

        //restore selected
        val suggestAmenities: ArrayList<Amenity>? =
            savedInstanceState?.getSerializable(KEY_AMENITIES) as ArrayList<Amenity>?
                ?: arguments?.getSerializable(ARG_AMENITIES) as ArrayList<Amenity>?

        val margin = resources.getDimension(R.dimen.margin_mini).toInt()

        for (amenity in amenities) {

            // For example, an amenity whose spaces are [A, B] gets a checkbox when the first
            // selected space has B's id; other selected spaces are not consulted.
            val allSpacesContains = amenity.spaces?.any { it.id == selectedSpaces.first().id } == true
            if (allSpacesContains) {
                val checkBox = MaterialCheckBox(context)
                checkBox.setPadding(0, margin, 0, margin)
                checkBox.tag = amenity
                checkBox.text = amenity.name
                checkBox.isEnabled = true

                amenitiesLayout.addView(checkBox)

                suggestAmenities?.let {
                    // Matching uses Amenity equality. With no suggestions, every box starts
                    // unchecked.
                    checkBox.isChecked = it.contains(amenity)
                }
            }
        }
    }

    private fun attemptReturnConfig() {
        val request = SchedulingRequest()

        //notes
        request.notes = notesEdit.text.toString()

        //request empty amenities list to feed with checkbox result
        request.amenities = ArrayList<Amenity>().also { list ->

            //selecting amenities from checkboxes
            for (i in amenitiesLayout.childCount - 1 downTo 0) {
                val checkbox = amenitiesLayout.getChildAt(i) as CheckBox
                if (checkbox.isChecked) {
                    list.add(checkbox.tag as Amenity)
                }
            }
        }

        // The keyboard is hidden and the listener runs before dismiss, so the callback receives
        // the request while the dialog is still showing.
        AndroidUtils.hideSoftKeyboard(notesEdit)
        selectListener(request)
        dismiss()
    }

    companion object {
        /**
         * KEY_ names are used for the dialog's own saved state, and ARG_ names for the arguments
         * bundle built by setArguments.
         */
        private const val KEY_AMENITIES = "amenityIds"

        private const val ARG_REQUEST = "com.daltavo.skedway.ARG_REQUEST"
        private const val ARG_AMENITIES = "com.daltavo.skedway.AMENITIES"
        private const val ARG_NOTES = "com.daltavo.skedway.ARG_NOTES"
        private const val KEY_NOTES = "notes"
    }
}
