/*
 * Shows a read-only list of strings under a title, with optional notes, in a bottom sheet. The
 * list, title and notes arrive through the constructor from open and are kept only in fields. That
 * is why a system-recreated instance closes itself in onCreate. Once the view exists, setup fills
 * the title, binds the list through an ArrayAdapter, and either fills or hides the notes field.
 * setupBottomSheet from the base class is applied on every resume.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.databinding.BottomSheetListBinding

/**
 * The defaults let the fragment be built with no arguments, which gives an empty list, a blank
 * title and no notes.
 */
class ListBottomSheet(
    private val list: List<String> = emptyList(),
    private val titleString: String = "",
    private val notes: String? = null,

    ) : BaseBottomSheet() {

    private var _binding: BottomSheetListBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    override fun onResume() {
        super.onResume()
        setupBottomSheet(binding.bottomSheet)
    }

    private fun setup() {
        binding.titleTextView.text = titleString
        // Tapping the title closes the sheet.
        binding.titleTextView.setOnClickListener { dismiss() }
        setupList()

        // Notes that are null, empty or only whitespace hide the whole input. For example, "  "
        // hides it, while "Gate 3" is shown.
        if (!notes.isNullOrBlank()) binding.notesEdit.setText(notes)
        else binding.notesInput.gone()
    }

    private fun setupList() {
        // This ArrayAdapter constructor expects item_list_text to be a TextView, and it fills each
        // row with the string at that position.
        val adapter = ArrayAdapter(requireContext(), R.layout.item_list_text, list)
        binding.listView.setAdapter(adapter)
    }

    companion object {
        fun open(
            context: AppCompatActivity,
            list: List<String>,
            title: String,
            notes: String?,
        ) {
            // The sheet is shown under its simple class name as the fragment tag.
            ListBottomSheet(list, title, notes).show(
                context.supportFragmentManager,
                ListBottomSheet::class.simpleName,
            )
        }
    }
}
