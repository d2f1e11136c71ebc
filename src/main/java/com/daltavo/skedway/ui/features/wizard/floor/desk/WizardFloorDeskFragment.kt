/*
 * Wizard step where the user picks the floor for their desk. Rows are built from the view model's
 * desk floor list, and the floor whose id equals wizard.floorIdDesk is marked as selected. A tap
 * rewrites the selection flags and stores the floor id and its 3D-map flag in the view model. Next
 * stays disabled until a floor is selected; tapping it calls viewModel.clear() and then navigates
 * to the favorite desk step.
 */
package com.daltavo.skedway.ui.features.wizard.floor.desk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.databinding.FragmentWizardFloorBinding
import com.daltavo.skedway.model.entity.wizard.WizardFloor
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardFloorDeskFragment : Fragment() {

    // region Properties

    private var _binding: FragmentWizardFloorBinding? = null
    private val binding get() = _binding!!
    private val viewModel: WizardViewModel by activityViewModel()
    /**
     * Created lazily on first access in setupRecycler; its callback sends taps to updateSelection.
     */
    private val floorAdapter by lazy { WizardFloorDeskAdapter { position, item -> updateSelection(position, item) } }
    /**
     * The adapter receives this same list instance on every refresh.
     */
    private val items: MutableList<Pair<Boolean, WizardFloor>> = mutableListOf()

    // endregion

    // region LifeCycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWizardFloorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    // endregion

    // region Setup

    private fun setup() {
        setupView()
        setupRecycler()
        setupListener()
        getListFloor()
    }

    private fun setupView() {
        binding.titleTextView.text = getString(R.string.select_your_floor_for_desk)
    }

    private fun getListFloor() {
        // The field survives view recreation, so it is cleared first to avoid adding the floors
        // twice.
        items.clear()
        for (floor in viewModel.listFloorDesk) {
            // If floorIdDesk matches no floor, for example on a first visit, every flag is false
            // and Next stays disabled.
            items.add(Pair(floor.id == viewModel.wizard.floorIdDesk, floor))
            if (floor.id == viewModel.wizard.floorIdDesk) {
                // A missing has3dMap is treated as false.
                viewModel.selectedFloorDeskHas3DMap = floor.has3dMap ?: false
            }
        }
        refreshList()
    }

    private fun refreshList() {
        floorAdapter.apply {
            // ListAdapter ignores a resubmitted list with the same reference, so the
            // notifyDataSetChanged call below is what redraws the changed flags.
            submitList(items)
            notifyDataSetChanged()
        }
        // Passes true, which disables Next, when no pair has its flag set.
        binding.nextButton.disable(items.none { it.first })
        binding.floorViewFlipper.displayedChild = 1
    }

    private fun setupRecycler() {
        binding.floorRecyclerView.apply {
            setHasFixedSize(true)
            adapter = floorAdapter
        }
    }

    private fun setupListener() {
        binding.nextButton.setOnClickListener {
            goToNextStep()
        }
    }

    // endregion

    // region Action

    private fun updateSelection(position: Int, item: WizardFloor) {
        // Only the tapped index becomes true. For example, tapping position 2 of four rows gives
        // false, false, true, false.
        items.forEachIndexed { index, pair ->
            items[index] = Pair(index == position, pair.second)
        }
        viewModel.wizard.floorIdDesk = item.id
        // Kept in sync with the id above, just as getListFloor does for a floor that is already
        // selected.
        viewModel.selectedFloorDeskHas3DMap = item.has3dMap ?: false
        refreshList()
    }

    // endregion

    // region Navigation

    private fun goToNextStep() {
        viewModel.clear()
        openNavigationWith(WizardFloorDeskFragmentDirections.toWizardFavoriteDeskFragment())
    }

    // endregion
}
