/*
 * Shows a Material dialog with a time picker preset from a given Date and, on OK, passes the
 * callback a Date carrying the picked hour and minute. One view is inflated per instance and
 * reused by every show call, which is why it is detached from any earlier dialog first.
 */
package com.daltavo.skedway.ui.features.wizard.workday

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.isSystem24HourFormat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Date

internal class AlertTimePicker(
    private val context: Context,
    private val callback: (Date) -> Unit
) {

    private val dialogView = View.inflate(context, R.layout.dialog_time_picker, null)
    private val timePicker: TimePicker =
        dialogView.findViewById(R.id.wizardTimePicker)

    fun show(selectedTime: Date) {
        // Desvincula a view do diĂˇlogo anterior antes de reutilizĂˇ-la.
        (dialogView.parent as? ViewGroup)?.removeView(dialogView)

        val calendar = Calendar.getInstance().apply { time = selectedTime }
        timePicker.apply {
            setIs24HourView(context.isSystem24HourFormat())
            // HOUR_OF_DAY runs 0–23, so 14:30 sets hour 14 whether the picker shows 12- or 24-hour
            // mode.
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        }

        val builder = MaterialAlertDialogBuilder(context, R.style.CustomRoundedDialog)

        builder.setView(dialogView).setTitle(context.getString(R.string.what_time_to_you_want_to_start_working))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback(sendTime())
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create().show()
    }

    private fun sendTime(): Date {

        // Built from the current moment, so the date part comes from now rather than from
        // selectedTime; picking 9:05 yields today at 09:05:00.000.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, timePicker.hour)
            set(Calendar.MINUTE, timePicker.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.time
    }

}
