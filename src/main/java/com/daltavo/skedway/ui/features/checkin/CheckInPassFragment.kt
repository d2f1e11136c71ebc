/*
 * Shows a check-in pass as a QR code. newInstance stores the scheduling and attendee ids in the
 * fragment arguments, and onCreateView reads them back, joins them with the saved user id into a
 * fixed-width hex string, and draws that string as a 512 by 512 bitmap in the layout's image view.
 */
package com.daltavo.skedway.ui.features.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import net.glxn.qrgen.android.QRCode

/* Generates barcode image for check in. */
class CheckInPassFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_boarding_pass, container, false).also { view ->
        val schedulingId = arguments?.getInt(ARG_SCHEDULING_ID, -1) ?: -1
        val attendeeId = arguments?.getInt(ARG_ATTENDEE_ID, -1) ?: -1
        val bitmap = QRCode.from(getBoardingPass(schedulingId, attendeeId, SkedwayPreferences.getInstance(inflater.context).userId))
            .withSize(512, 512)
            .bitmap()
        view.findViewById<ImageView>(R.id.barcode_view).setImageBitmap(bitmap)
    }

    /**
     * Fixed widths keep the fields at known offsets. For example, ids 26 and 255 with user 10 give
     * 0000001A000000FF00000A, which is 22 characters. A width is only a minimum, so larger values
     * widen their field.
     */
    private fun getBoardingPass(schedulingId: Int, attendeeId: Int, userId: Int)
        = "%08X".format(schedulingId) + "%08X".format(attendeeId) + "%06X".format(userId)

    companion object {

        private const val ARG_SCHEDULING_ID = "com.daltavo.skedway.ARG_SCHEDULING_ID"
        private const val ARG_ATTENDEE_ID = "com.daltavo.skedway.ARG_ATTENDEE_ID"

        fun newInstance(schedulingId: Int?, attendeeId: Int?) = CheckInPassFragment().apply {
            arguments = bundleOf(Pair(ARG_SCHEDULING_ID, schedulingId), Pair(ARG_ATTENDEE_ID, attendeeId))
        }
    }
}
