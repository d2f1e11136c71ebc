/*
 * Shows a health statement's status in a dialog: the title, the name, the answer and validity
 * times, and an authorized or unauthorized label. onCreateView inflates the layout, binds the
 * views, attaches the close listener and then fills the views from the constructor values, in that
 * order. The background drawable, the accent color and, when interruptUse is true, the label all
 * use one test: the state is negative only when interruptUse is true and response is not CONFIRM.
 * Closing from that state with response NOT_CONFIRM opens a non-cancelable alert that finishes the
 * host activity.
 */
package com.daltavo.skedway.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.daltavo.skedway.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * Creates and initialize an instance of this dialog.
 *
 */
class HealthStatementStatusDialog(
    private val title: String = "",
    private val name: String = "",
    private val answeredOn: String = "",
    private val validateUntil: String = "",
    private val response: Int = 0,
    private val interruptUse: Boolean = false
) : DialogFragment() {

    /**
     * Values of response. A value other than these two still counts as not confirmed in every
     * status check.
     */
    companion object {
        private const val NOT_CONFIRM = 0
        private const val CONFIRM = 1
    }

    /**
     * Each field is assigned in initViews, which must run before setupListeners and
     * setViewsStatusScreen read them.
     */
    private lateinit var ivClose: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvAnsweredOnGMT: TextView
    private lateinit var tvValidateUntilGMT: TextView
    private lateinit var tvAnsweredOn: TextView
    private lateinit var tvValidateUntil: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvStatusMainTitle: TextView
    private lateinit var flBackgroundStatus: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflated view is not attached here, so the fields can be bound from it before it is
        // returned.
        val view = inflater.inflate(R.layout.health_statement_status_dialog_fragment, container, false)
        initViews(view)
        setupListeners()
        setViewsStatusScreen()
        return view
    }

    private fun initViews(view: View) {
        ivClose = view.findViewById(R.id.ivClose)
        tvStatusMainTitle = view.findViewById(R.id.tvSituationMainTitle)
        tvName = view.findViewById(R.id.tvName)
        tvAnsweredOn = view.findViewById(R.id.tvAnsweredOn)
        tvValidateUntil = view.findViewById(R.id.tvValidateUntil)
        tvStatus = view.findViewById(R.id.tvStatus)
        tvAnsweredOnGMT = view.findViewById(R.id.tvAnsweredOnGMT)
        tvValidateUntilGMT = view.findViewById(R.id.tvValidateUntilGMT)
        flBackgroundStatus = view.findViewById(R.id.layoutBackgroundStatus)
    }

    private fun setupListeners() {
        ivClose.setOnClickListener {
            // Only NOT_CONFIRM leads to the close-app alert. Another non-CONFIRM value still shows
            // the negative styling, but this branch then only dismisses.
            if (response == NOT_CONFIRM && interruptUse) {
                dialog?.dismiss()
                showDialogCloseApp()
            }else {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Shows an alert whose button closes the app.
     */
    private fun showDialogCloseApp() {
        // The dialog's title is placed into the user_unable string resource as its format
        // argument.
        val title = getString(R.string.user_unable, this.title)
        // The activity is fetched while the fragment is still attached, and the button lambda
        // keeps that reference.
        val activity = requireActivity()
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(title)
            .setPositiveButton(getString(R.string.action_close)) { _, _ ->
                activity.finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun setViewsStatusScreen() {
        // The zone ID's underscores become spaces. For example, an offset of -10800000 ms in
        // America/Sao_Paulo gives "(GMT-03:00 - America/Sao Paulo)".
        val gmt = getCurrentTimezoneOffset().replace("_", " ")
        dialog?.window?.setBackgroundDrawableResource(getBackgroundStatusBy(response))
        tvStatusMainTitle.text = title
        tvName.text = name
        tvAnsweredOnGMT.text = gmt
        tvValidateUntilGMT.text = gmt
        tvAnsweredOn.text = getFormattedDate(answeredOn)
        tvValidateUntil.text = getFormattedDate(validateUntil)
        tvStatus.text = getStatusBy(response)
        flBackgroundStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), getColorBy(response)))
    }

    private fun getStatusBy(response: Int): String {
        // When interruptUse is false, the label is always authorized, whatever the response.
        return if (!interruptUse) {
            getString(R.string.authorized)
        } else {
            if (response == CONFIRM) {
                getString(R.string.authorized)
            } else {
                getString(R.string.unauthorized)
            }
        }
    }

    private fun getBackgroundStatusBy(response: Int): Int {
        return if (interruptUse && response != CONFIRM) {
            R.drawable.round_corner_inactive
        } else {
            R.drawable.round_corner_active
        }
    }

    private fun getColorBy(response: Int): Int {
        return if (interruptUse && response != CONFIRM) {
            R.color.colorNegative
        } else {
            R.color.colorPrimary
        }
    }

    private fun getCurrentTimezoneOffset(): String {
        val tz = TimeZone.getDefault()
        val cal = GregorianCalendar.getInstance(tz)
        // The offset is taken at the current instant, so it includes daylight saving time if that
        // applies now.
        val offsetInMillis = tz.getOffset(cal.timeInMillis)
        var offset = java.lang.String.format("%02d:%02d", abs(offsetInMillis / 3600000), abs(offsetInMillis / 60000 % 60))
        offset = (if (offsetInMillis >= 0) "+" else "-") + offset
        return "(GMT$offset - ${tz.id})"
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC and writes it as "dd/MM/yyyy - HH:mm" in the
     * device's default zone.
     */
    private fun getFormattedDate(myDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = inputFormat.parse(myDate)
            val outputFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm")
            outputFormat.timeZone = TimeZone.getDefault()
            return outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Text that does not parse, including an empty string, raises ParseException, so the view
        // gets "".
        return ""
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then. For example, a 1080 px wide
        // screen gives a width of 918 px, while the height wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = resources.displayMetrics.heightPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
