/*
 * Shows a confirmation sheet for cancelling a booking and reports the user's choice to whoever
 * opened it. The caller passes the recurrence flag and a callback through open, and both are held
 * only in constructor fields. Once the view exists, setViews shapes the layout and title from the
 * flag, and setupListeners wires the two buttons. Confirm tracks an analytics event, hands the
 * callback whether the whole series should be cancelled, then closes the sheet. Back closes it
 * without calling the callback.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.databinding.BottomSheetCancelSchedulingBinding
import com.daltavo.skedway.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The callback can receive true only when isRecurrence is true and the single-occurrence radio is
 * unchecked.
 */
class BottomSheetCancelScheduling(
    private val isRecurrence: Boolean = false,
    private val callback: (Boolean) -> Unit = {},

) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCancelSchedulingBinding? = null
    // Throws if read before onCreateView has set _binding.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetCancelSchedulingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
        setupListeners()
    }

    private fun setViews() {
        // The flipper child index follows the flag: 1 for a recurring booking, 0 for a single one.
        binding.cancelSchedulingViewFlipper.displayedChild = if (isRecurrence) 1 else 0
        binding.cancelSchedulingTxtTitle.text = getTextTitle()
        binding.cancelSchedulingBtnConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_cadet))

        if (isRecurrence){
            binding.cancelSchedulingRadioRecurrence.buttonTintList = requireContext().getColorStateList(R.color.color_green_cadet)
            binding.cancelSchedulingRadioSingle.buttonTintList = requireContext().getColorStateList(R.color.color_green_cadet)
            // Preselecting the single option makes a plain confirm cancel only this occurrence.
            binding.cancelSchedulingRadioSingle.isChecked = true
        }
    }

    private fun getTextTitle(): String{
        return requireContext().getString(if (isRecurrence) R.string.title_activity_cancel_recurrence else R.string.title_activity_scheduling_cancel)
    }

    private fun setupListeners() {
        binding.cancelSchedulingBtnConfirm.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.BOARDING_PASS_CANCEL_BUTTON_CONFIRMED)
            // For example, isRecurrence false gives false whatever the radios show, and
            // isRecurrence true with the single radio checked gives false. Only isRecurrence true
            // with the single radio unchecked gives true.
            val cancelAll = isRecurrence && !binding.cancelSchedulingRadioSingle.isChecked
            // The callback runs before dismiss, while the fragment is still attached.
            callback(cancelAll)
            dismiss()
        }

        binding.cancelSchedulingBtnBack.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * The sheet is shown under its simple class name as the fragment tag.
         */
        fun open(context: AppCompatActivity, isRecurrence: Boolean, callback: (Boolean) -> Unit) {
            BottomSheetCancelScheduling(isRecurrence, callback).show(context.supportFragmentManager, BottomSheetCancelScheduling::class.simpleName)
        }
    }
}
