/*
 * Shows a yes/no question dialog and reports the choice through bookParking, passing true for yes
 * and false for no.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.daltavo.skedway.R

class DialogSuggestParking(
    private val context: Context,
    private val bookParking: (bookParking: Boolean) -> Unit,
) {
    /**
     * If the dialog is cancelled without pressing either button, bookParking is not called.
     */
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.success_scheduling_booked)
            .setMessage(R.string.do_you_want_to_schedule_a_parking_space)
            .setPositiveButton(R.string.yes) { _, _ ->
                bookParking(true)
            }
            .setNegativeButton(R.string.no) { _, _ ->
                bookParking(false)
            }
            .show()
    }
}
