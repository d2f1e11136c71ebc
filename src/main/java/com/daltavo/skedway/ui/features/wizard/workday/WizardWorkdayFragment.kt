/*
 * Lets the user pick a workday start time and a period for the wizard, and writes both into the
 * wizard object of the activity-scoped WizardViewModel. When the view is created, setup runs in a
 * fixed order. It restores or defaults the start time, shows the company's hours, builds the
 * period list from the WizardWorkday values, attaches the adapter and wires the listeners. Rows
 * report taps back through updateSelection, which leaves only the tapped period flagged and
 * refreshes the list. A time from the picker is accepted only within company hours, and the next
 * button stays disabled until a period is flagged.
 */
package com.daltavo.skedway.ui.features.wizard.workday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.isSystem24HourFormat
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.databinding.FragmentWizardWorkdayBinding
import com.daltavo.skedway.model.entity.wizard.WizardWorkday
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Calendar
import java.util.Date

class WizardWorkdayFragment : Fragment() {

    /**
     * Holds the view binding; the binding getter below throws if it is read before onCreateView
     * sets this.
     */
    private var _binding: FragmentWizardWorkdayBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so the wizard and company state are shared with the other
     * wizard steps.
     */
    private val viewModel by activityViewModel<WizardViewModel>()
    private val workdayAdapter by lazy { WizardWorkdayAdapter(callbackTimeSlot = ::updateSelection) }
    /**
     * Holds one entry per WizardWorkday value; the Boolean marks the selected period and is
     * rewritten by updateSelection.
     */
    private val items: MutableList<Pair<Boolean, WizardWorkday>> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWizardWorkdayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        getStartTime()
        setCompanyOperation()
        setupPeriod()
        setupRecycler()
        setupListener()
    }

    /**
     * Prefers a start time saved earlier and otherwise uses the company's opening time, which
     * updateTimeSelected then also stores as the start.
     */
    private fun getStartTime() {
        if (viewModel.wizard.workdayStart != null) {
            updateTimeSelected(
                time = getTimes(viewModel.wizard.workdayStart)
            )
        } else {
            updateTimeSelected(
                time = getTimes(viewModel.company.openingTime)
            )
        }
    }

    private fun setCompanyOperation() {
        binding.titleOperation.text = getString(
            R.string.company_time,
            viewModel.company.name,
            getTimes(viewModel.company.openingTime)
                .format(
                    if (requireContext().isSystem24HourFormat()) FormatDate.hour24
                    else FormatDate.hour12
                ),
            getTimes(viewModel.company.closingTime)
                .format(
                    if (requireContext().isSystem24HourFormat()) FormatDate.hour24
                    else FormatDate.hour12
                )
        )
    }

    private fun setupPeriod() {
        // Cleared first because the list lives on the fragment, so a recreated view would
        // otherwise append duplicates.
        items.clear()
        WizardWorkday.values().forEach {
            items.add(Pair(viewModel.wizard.timeSlot == it.slot, it))
        }
        refreshList()
        // Switches the flipper to its child at index 1 once the list is filled.
        binding.workdayViewFlipper.displayedChild = 1
    }

    private fun setupRecycler() {
        binding.periodRecycler.apply {
            setHasFixedSize(true)
            adapter = workdayAdapter
        }
    }

    private fun setupListener() {
        // The picker opens at the saved start; a choice outside company hours keeps the previous
        // time and shows a toast.
        binding.timeTextView.setOnClickListener {
            AlertTimePicker(
                context = requireContext(),
                callback = { time ->
                    if (checkTimeSelected(time)) {
                        updateTimeSelected(time)
                    } else {
                        context?.toast(getString(R.string.choose_a_time_within_the_companys_hours_of_operation))
                    }
                }
            ).show(
                selectedTime = getTimes(viewModel.wizard.workdayStart)
            )
        }
        binding.nextButton.setOnClickListener { goToNextStep() }
    }

    private fun refreshList() {
        workdayAdapter.apply {
            // The items list is changed in place and submitted again, so notifyDataSetChanged
            // forces every row to rebind.
            submitList(items)
            notifyDataSetChanged()
        }
        // Passes true while no period is flagged, which keeps the next button disabled until one
        // is chosen.
        binding.nextButton.disable(items.all { !it.first })
    }

    private fun updateTimeSelected(time: Date) {
        binding.timeTextView.text = time.format(
            if (requireContext().isSystem24HourFormat()) FormatDate.hour24
            else FormatDate.hour12
        )
        // Saved in FormatDate.hourSave, separate from the display format, and parsed back later
        // through getTimes.
        viewModel.wizard.workdayStart = time.format(FormatDate.hourSave)
    }

    private fun updateSelection(position: Int, period: WizardWorkday) {
        // Only the tapped position ends up true: tapping row 1 of three rows gives false, true,
        // false.
        items.forEachIndexed { index, _ -> items[index] = Pair(index == position, items[index].second) }
        viewModel.wizard.timeSlot = period.slot
        refreshList()
    }

    // The chosen time must lie within the company's opening and closing hours.
    private fun checkTimeSelected(time: Date): Boolean {
        // Bounds are inclusive, so only times strictly before opening or strictly after closing
        // fail; both bounds come from getTimes and carry today's date.
        return when {
            time.before(getTimes(viewModel.company.openingTime)) -> false
            time.after(getTimes(viewModel.company.closingTime)) -> false
            else -> true
        }
    }

    // Turns an "HH:mm" string into today's date at that time; falls back to now when absent.
    private fun getTimes(stringTime: String?): Date {
        // For example, "09:30" splits into "09" and "30", giving hour 9, minute 30 and second 0,
        // while milliseconds keep their current value. A string without a colon throws on data[1],
        // and non-digits throw in toInt.
        return stringTime?.let {
            val data = stringTime.split(":")
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, data.first().toInt())
            calendar.set(Calendar.MINUTE, data[1].toInt())
            calendar.set(Calendar.SECOND, 0)

            calendar.time
        } ?: Calendar.getInstance().time
    }

    private fun goToNextStep() {
        openNavigationWith(WizardWorkdayFragmentDirections.toWizardSaveFragment())
    }

}
