/*
 * Lets the user pick one building for the wizard's current site, then loads that building's floors
 * and routes to the desk-floor, room-floor or weekday step. The fragment keeps its own items list
 * of (selected, building) pairs. That list is rebuilt from each building result, rewritten on
 * every tap and pushed to the adapter by refreshList. Results arrive as success and error pairs on
 * two LiveData streams of the activity-scoped WizardViewModel. Its wizard object carries the
 * chosen ids across steps.
 */
package com.daltavo.skedway.ui.features.wizard.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.databinding.FragmentWizardBuildingBinding
import com.daltavo.skedway.model.entity.wizard.WizardBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListFloor
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardBuildingFragment : Fragment() {

    private var _binding: FragmentWizardBuildingBinding? = null
    /**
     * Throws while _binding is null, so it is only usable once onCreateView has run.
     */
    private val binding get() = _binding!!
    private val viewModel by activityViewModel<WizardViewModel>()
    /**
     * Built lazily on first use, and its tap callback feeds updateSelection.
     */
    private val buildingAdapter by lazy { WizardBuildingAdapter { position, building -> updateSelection(position, building) } }
    private val items = mutableListOf<Pair<Boolean, WizardBuilding>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWizardBuildingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Observers are attached before getBuildings issues the request.
     */
    private fun setup() {
        setupObserver()
        getBuildings()
        setupRecycler()
        setupListener()
    }

    private fun getBuildings() {
        // Without a token no request is made. A missing site id is sent as 0.
        requireContext().getAuthToken()?.let {
            viewModel.getBuildings(it, viewModel.wizard.currentSiteId ?: 0)
        }
    }

    private fun setupObserver() {
        viewModel.buildingLiveData.observe(viewLifecycleOwner) {
            // The two halves are handled independently, so a pair carrying both runs success and
            // then error handling.
            it.first?.let { buildingSuccess -> setupSuccess(buildingSuccess) }
            it.second?.let { buildingError -> setupError(buildingError) }
        }
        viewModel.floorsLiveData.observe(viewLifecycleOwner) {
            it.first?.let { floorsSuccess -> validateFloors(floorsSuccess) }
            it.second?.let { floorsError -> setupError(floorsError) }
        }
    }

    private fun setupError(message: String) {
        requireContext().toast(message)
        // Keeps the current items but hides Next and shows Retry.
        refreshList(false)
    }

    private fun setupSuccess(result: WizardListBuilding) {
        with(items) {
            clear()
            result.response?.forEach {
                // Preselects the building whose id matches the stored buildingId. A null response
                // leaves the list empty.
                add(Pair(it.id == viewModel.wizard.buildingId, it))
            }
        }
        refreshList()
    }

    private fun refreshList(isSuccess: Boolean = true) = with(binding) {
        buildingAdapter.submitList(items)
        // The same items instance is resubmitted each time, so this full refresh is what redraws
        // changed selection flags.
        buildingAdapter.notifyDataSetChanged()
        // Next stays disabled until some pair is flagged selected.
        nextButton.disable(!items.any { it.first })
        nextButton.gone(!isSuccess)
        retryButton.gone(isSuccess)
        // Switches the flipper to its second child on both success and error.
        buildingViewFlipper.displayedChild = 1
    }

    private fun setupRecycler() = with(binding) {
        buildingRecyclerView.setHasFixedSize(true)
        buildingRecyclerView.adapter = buildingAdapter
    }

    private fun setupListener() = with(binding) {
        nextButton.setOnClickListener { goToNextStep() }
        retryButton.setOnClickListener { getBuildings() }
    }

    private fun updateSelection(position: Int, building: WizardBuilding) {
        // Leaves exactly one pair selected. For example, tapping position 2 of four rows gives
        // false, false, true, false.
        items.forEachIndexed { index, pair -> items[index] = Pair(index == position, pair.second) }
        viewModel.wizard.buildingId = building.id
        refreshList()
    }

    private fun goToNextStep() {
        requireContext().getAuthToken()?.let {
            // Requests floors for the chosen building, or 0 when none is stored.
            viewModel.getFloors(it, viewModel.wizard.buildingId ?: 0)
        }
    }

    private fun validateFloors(result: WizardListFloor) {
        // A null hasDesk or hasRoom counts as false, and a null response yields empty lists.
        viewModel.listFloorDesk = result.response?.filter { it.hasDesk == true } ?: emptyList()
        viewModel.listFloorRoom = result.response?.filter { it.hasRoom == true } ?: emptyList()
        // When companyProductDesk is null, no navigation happens here.
        viewModel.wizard.companyProductDesk?.let {
            if (it && viewModel.listFloorDesk.isNotEmpty()) goToFloorDesk()
            else checkProductRoom()
        }
        viewModel.clear()
    }

    private fun goToFloorDesk() = openNavigationWith(WizardBuildingFragmentDirections.toWizardFloorDeskFragment())

    private fun checkProductRoom() {
        // Skipping the desk step clears any earlier desk floor and favourites so they do not carry
        // forward.
        viewModel.wizard.floorIdDesk = null
        viewModel.wizard.favoriteDesk = listOf()
        viewModel.wizard.companyProductRoom?.let {
            if (it && viewModel.listFloorRoom.isNotEmpty()) goToFloorRoom()
            else goToWeekdays()
        }
    }

    private fun goToFloorRoom() = openNavigationWith(WizardBuildingFragmentDirections.toWizardFloorRoomFragment())

    private fun goToWeekdays() {
        // Skipping the room step likewise clears the room floor and favourites.
        viewModel.wizard.floorId = null
        viewModel.wizard.favoriteRoom = listOf()
        openNavigationWith(WizardBuildingFragmentDirections.toWizardWeekdayFragment())
    }
}
