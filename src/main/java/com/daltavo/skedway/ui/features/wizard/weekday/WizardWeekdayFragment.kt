/*
 * Shows the wizard's weekday step, with one row per WizardWeekday constant, preselected from the
 * shared wizard state. Title and description texts depend on whether hasRulesGroup is true. Taps
 * come back through updateSelection, which flips that row in the local items list, writes the
 * flags back to the wizard and redraws. setup runs after the view exists, in this order: texts,
 * items, recycler, then the next-button listener that navigates to the workday step.
 */
package com.daltavo.skedway.ui.features.wizard.weekday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.databinding.FragmentWizardWeekdayBinding
import com.daltavo.skedway.model.entity.wizard.WizardWeekday
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardWeekdayFragment : Fragment() {

    private var _binding: FragmentWizardWeekdayBinding? = null
    /**
     * Valid only while a view from onCreateView exists; reading it otherwise throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the wizard state is shared with the other wizard fragments.
     */
    private val viewModel: WizardViewModel by activityViewModel()
    private val weekdayAdapter: WizardWeekdayAdapter by lazy {
        WizardWeekdayAdapter { position, isSelected, day ->
            updateSelection(position, isSelected, day)
        }
    }
    /**
     * Each triple is (selected, day, hasRulesGroup or false), kept in the order of
     * WizardWeekday.values().
     */
    private val items = mutableListOf<Triple<Boolean, WizardWeekday, Boolean>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWizardWeekdayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        setupView()
        setupDays()
        setupRecycler()
        setupListener()
    }

    private fun setupView() {
        binding.titleTextView.text = if (viewModel.wizard.hasRulesGroup == true)
            getString(R.string.these_are_your_working_days_defined_by_the_company)
        else
            getString(R.string.select_the_days_you_go_to_the_office)

        binding.descriptionTextView.text = if (viewModel.wizard.hasRulesGroup == true)
            getString(R.string.you_do_not_have_permission_to_change)
        else
            getString(R.string.you_can_select_more_than_one)

    }

    private fun setupDays() {
        items.clear()
        // The stored flag list is positional: index 0 of wizard.weekday belongs to the first enum
        // constant. A null list leaves every day unselected.
        WizardWeekday.values().forEachIndexed { index, weekday ->
            items.add(
                Triple(
                    viewModel.wizard.weekday?.get(index) ?: false,
                    weekday,
                    viewModel.wizard.hasRulesGroup ?: false
                )
            )
        }
        refreshList()
        binding.weekdayViewFlipper.displayedChild = 1
    }

    private fun refreshList() {
        // The same list instance is submitted each time, which ListAdapter ignores as unchanged,
        // so notifyDataSetChanged is what redraws the rows.
        weekdayAdapter.submitList(items)
        weekdayAdapter.notifyDataSetChanged()
        // The button is disabled while no day is selected.
        binding.nextButton.disable(!items.any { it.first })
    }

    private fun setupRecycler() {
        binding.weekdayRecyclerView.run {
            setHasFixedSize(true)
            adapter = weekdayAdapter
        }
    }

    private fun setupListener() {
        binding.nextButton.setOnClickListener { goToNextStep() }
    }

    internal fun updateSelection(
        position: Int,
        oldValue: Boolean,
        day: WizardWeekday
    ) {
        items.removeAt(position)
        // For example, a tap on row 2 that reports false stores (true, day, flag), so that row
        // turns selected.
        items.add(position, Triple(!oldValue, day, viewModel.wizard.hasRulesGroup ?: false))

        // Replaces the whole stored list. For example, selecting only the second day gives [false,
        // true, false, ...].
        viewModel.wizard.weekday = items.map { it.first }
        refreshList()
    }

    private fun goToNextStep() {
        openNavigationWith(WizardWeekdayFragmentDirections.toWizardWorkdayFragment())
    }
}
