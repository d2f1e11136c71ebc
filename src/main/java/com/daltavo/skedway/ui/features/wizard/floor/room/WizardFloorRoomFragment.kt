/*
 * Runs the wizard step where the user picks a floor for rooms. Floors come from the
 * activity-scoped WizardViewModel, and the fragment keeps its own list of (selected, floor) pairs.
 * It marks the floor whose id equals wizard.floorId and writes any new choice back to the view
 * model. Every change resubmits the list and refreshes the next button, which leads to the
 * favorite room step.
 */
package com.daltavo.skedway.ui.features.wizard.floor.room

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

class WizardFloorRoomFragment : Fragment() {

  private var _binding: FragmentWizardFloorBinding? = null
  /**
   * This throws if it is read before onCreateView sets _binding.
   */
  private val binding: FragmentWizardFloorBinding get() = _binding!!
  /**
   * Scoped to the activity, so wizard.floorId and the 3D map flag stay available to later wizard
   * steps.
   */
  private val viewModel: WizardViewModel by activityViewModel()

  private val floorAdapter by lazy {
    WizardFloorRoomAdapter(
      callback = { position, data -> updateSelection(position, data) }
    )
  }

  private val items = mutableListOf<Pair<Boolean, WizardFloor>>()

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

  private fun setup() {
    setupView()
    setupRecycler()
    setupListener()
    getListFloor()
  }

  private fun setupView() {
    binding.titleTextView.text = getString(R.string.select_your_floor_for_room)
  }

  private fun getListFloor() {
    items.clear()
    viewModel.listFloorRoom.forEach { floor ->
      items.add(Pair(floor.id == viewModel.wizard.floorId, floor))
      if (floor.id == viewModel.wizard.floorId) {
        viewModel.selectedFloorRoomHas3DMap = floor.has3dMap ?: false
      }
    }

    refreshList()
  }

  private fun refreshList(isSuccess: Boolean = true) {
    // The same list instance is passed in every time. ListAdapter ignores a list it already holds,
    // so notifyDataSetChanged is what rebinds the rows.
    floorAdapter.submitList(items)
    floorAdapter.notifyDataSetChanged()

    // The button gets true until some floor is marked selected.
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
    binding.nextButton.setOnClickListener { goToNextStep() }
  }

  internal fun updateSelection(position: Int, data: WizardFloor) {
    items.forEachIndexed { index, pair ->
      items[index] = Pair(index == position, pair.second)
    }
    viewModel.wizard.floorId = data.id

    viewModel.selectedFloorRoomHas3DMap = data.has3dMap ?: false

    refreshList()
  }

  private fun goToNextStep() {
    openNavigationWith(WizardFloorRoomFragmentDirections.toWizardFavoriteRoomFragment())
  }
}
