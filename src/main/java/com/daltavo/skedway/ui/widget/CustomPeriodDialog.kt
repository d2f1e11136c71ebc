/*
 * Lets the user pick a duration as whole hours from 0 to 23 plus minutes in five-minute steps,
 * using two number pickers inside an alert dialog. Pressing OK passes the hours, the minutes and
 * their sum in minutes to the callback. A single inflated view is kept for the object's lifetime
 * and is reattached on each show.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.google.android.material.textview.MaterialTextView

class CustomPeriodDialog(private val context: Context, private val callback: (hours: Int, minutes: Int, totalMinutes: Int) -> Unit) {

    /**
     * Inflated once with no parent, so every show reuses this same view; that is why setupDialog
     * detaches it first.
     */
    private val dialogView: View = View.inflate(context, R.layout.dialog_custom_period, null)
    private val hourNumberPicker = dialogView.findViewById<NumberPicker>(R.id.hourNumberPicker)
    private val minuteNumberPicker = dialogView.findViewById<NumberPicker>(R.id.minuteNumberPicker)

    private val hours = (0..23).map { it.toString() }
    /**
     * Twelve entries, 0 to 55; a picker value is an index into this list, so index 3 means 15
     * minutes.
     */
    private val minutes = (0..59 step 5).map { it.toString() }

    /**
     * Builds and shows the dialog first, then sets the picker ranges on the same shared view.
     */
    fun show(isPeriodValid: Boolean) {
        setupDialog(isPeriodValid)
        setupSpinner()
    }

    private fun setupDialog(isPeriodValid: Boolean) {
        val errorTextView = dialogView.findViewById<MaterialTextView>(R.id.errorTextView)

        errorTextView.gone(isPeriodValid)

        // The view is reused between shows, so detach it from any previous dialog first
        dialogView.parent?.let {
            (it as ViewGroup).removeView(dialogView)
        }

        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setTitle(context.getString(R.string.choose_the_duration_of_the_booking))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val hoursVal = hours[hourNumberPicker.value].toInt()
                val minutesVal = minutes[minuteNumberPicker.value].toInt()

                val totalMinutes = getTotalMinutes()

                callback(hoursVal, minutesVal, totalMinutes)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->

            }
            .create()

        dialog.show()
    }

    private fun getTotalMinutes(): Int {
        // Example: hour index 2 and minute index 3 give 2 * 60 + 15 = 135.
        return hours[hourNumberPicker.value].toInt() * 60 + minutes[minuteNumberPicker.value].toInt()
    }

    private fun setupSpinner() {
        hourNumberPicker.minValue = 0
        hourNumberPicker.maxValue = hours.size - 1
        hourNumberPicker.wrapSelectorWheel = false
        // Each label array matches its picker range: 24 hour labels for 0..23 and 12 minute labels
        // for 0..11.
        hourNumberPicker.displayedValues = hours.toTypedArray()

        minuteNumberPicker.minValue = 0
        minuteNumberPicker.maxValue = minutes.size - 1
        minuteNumberPicker.wrapSelectorWheel = false
        minuteNumberPicker.displayedValues = minutes.toTypedArray()
    }
}
