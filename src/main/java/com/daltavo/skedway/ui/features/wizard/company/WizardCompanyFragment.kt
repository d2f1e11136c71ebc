/*
 * Drives the company step of the wizard. On view creation it observes the activity-scoped
 * WizardViewModel and requests saved wizard preferences with the auth token. Companies are loaded
 * after preferences arrive. Loaded companies become (selected, company) pairs in `items`, and the
 * one matching `wizard.currentSiteId` is stored as `viewModel.company`. Taps rewrite the list so
 * only the tapped row is selected, and `refreshList` redraws and toggles the next and retry
 * buttons.
 */
package com.daltavo.skedway.ui.features.wizard.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.databinding.FragmentWizardCompanyBinding
import com.daltavo.skedway.model.entity.wizard.Wizard
import com.daltavo.skedway.model.entity.wizard.WizardCompany
import com.daltavo.skedway.model.entity.wizard.WizardListCompany
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardCompanyFragment : Fragment() {

    private var _binding: FragmentWizardCompanyBinding? = null
    /**
     * Throws if read while `_binding` is null, such as before `onCreateView`.
     */
    private val binding get() = _binding!!

    private val viewModel: WizardViewModel by activityViewModel()
    /**
     * Lazy so the adapter, bound to this fragment's `updateSelection`, is built on first use in
     * `setupRecycler`.
     */
    private val companyAdapter: WizardCompanyAdapter by lazy {
        WizardCompanyAdapter(::updateSelection)
    }

    /**
     * Backing list mutated in place and resubmitted by `refreshList`, so its order matches adapter
     * positions.
     */
    private val items = mutableListOf<Pair<Boolean, WizardCompany>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWizardCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        setupObserver()
        getPreferences()
        setupRecycler()
        setupListener()
    }

    private fun setupObserver() {
        viewModel.wizardLiveData.observe(viewLifecycleOwner) {
            // When only `second` is set, companies are still fetched with whatever wizard the view
            // model already holds.
            if (it.first != null) {
                setWizardPreferences(it.first!!)
            }
            if (it.second != null) {
                getCompanies()
            }
        }

        viewModel.siteLiveData.observe(viewLifecycleOwner) {
            if (it.first != null) {
                setupSuccess(it.first!!)
            }
            if (it.second != null) {
                setupError(it.second!!)
            }
        }
    }

    private fun getPreferences() {
        binding.companyViewFlipper.displayedChild = 0
        // Without a stored token no request is made, and the flipper stays on child 0.
        requireContext().getAuthToken()?.let {
            viewModel.getWizard(it)
        }
    }

    private fun setWizardPreferences(wizardPrefs: Wizard) {
        viewModel.wizard = wizardPrefs
        getCompanies()
    }

    private fun getCompanies() {
        requireContext().getAuthToken()?.let {
            viewModel.getCompanies(it)
        }
    }

    private fun setupError(message: String) {
        requireContext().toast(message)
        refreshList(false)
    }

    private fun setupSuccess(result: WizardListCompany) {
        items.clear()

        // A null response leaves the list empty.
        result.response?.forEach {
            // Example: with `currentSiteId` 7 and companies 3, 7, 9, the flags are false, true,
            // false and company 7 becomes `viewModel.company`. With no match, `viewModel.company`
            // is left unchanged.
            val isSelected = (it.id == viewModel.wizard.currentSiteId)
            items.add(Pair(isSelected, it))

            if (it.id == viewModel.wizard.currentSiteId) {
                viewModel.company = it
            }
        }

        refreshList()
    }

    private fun refreshList(isSuccess: Boolean = true) {
        // `submitList` receives the same list instance each time, which ListAdapter skips.
        // `notifyDataSetChanged` forces a rebind so the new flags show.
        companyAdapter.submitList(items)
        companyAdapter.notifyDataSetChanged()
        with(binding) {
            // Stays disabled until some pair is flagged, for example on a first load where no
            // company matches.
            nextButton.disable(items.find { it.first } == null)
            // On error, next is hidden and retry is shown; on success it is the reverse.
            nextButton.gone(!isSuccess)
            retryButton.gone(isSuccess)
            companyViewFlipper.displayedChild = 1
        }
    }

    private fun setupRecycler() {
        binding.companyRecyclerView.apply {
            setHasFixedSize(true)
            adapter = companyAdapter
        }
    }

    private fun setupListener() {
        with(binding) {
            nextButton.setOnClickListener {
                goToNextStep()
            }
            retryButton.setOnClickListener {
                getPreferences()
            }
        }
    }

    fun updateSelection(position: Int, company: WizardCompany) {
        for (itemSelection in items.withIndex()) {
            // Every pair is rebuilt, flagging only the clicked index. Tapping position 2 of three
            // items gives false, false, true.
            items[itemSelection.index] = Pair(itemSelection.index == position, itemSelection.value.second)
        }
        viewModel.wizard.currentSiteId = company.id
        viewModel.company = company
        refreshList()
    }

    private fun goToNextStep() = openNavigationWith(
        WizardCompanyFragmentDirections.toWizardBuildingFragment()
    )
}
