/*
 * Shows one space's details in a bottom sheet, loaded by id through NewSpaceViewModel, and
 * switches a view flipper among loading, content and error pages. Callers go through open, which
 * puts the id in the arguments bundle. onViewCreated wires the observer and the click listeners,
 * then requests the space. Each successful result is cached in the space field, which the favorite
 * and report buttons read later. A favorite toggle flips the cached flag only after the view
 * model's callback reports success.
 */
package com.daltavo.skedway.ui.features.space

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.setupLoading
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.databinding.BottomSheetSpaceViewBinding
import com.daltavo.skedway.model.NewSpaceViewModel
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.ui.features.issue.SpaceIssueReportNewActivity
import com.daltavo.skedway.utils.SkUtils
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpaceViewBottomSheet : BaseBottomSheet() {
    private var _binding: BottomSheetSpaceViewBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    private val viewModel: NewSpaceViewModel by viewModel()

    private var space: Space? = null

    /**
     * Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
     * arguments at all.
     */
    private val spaceId: Int? get() = arguments?.getInt(ARG_SPACE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetSpaceViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
        getSpace()
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the base class setup on every resume, not just once.
        setupBottomSheet(binding.bottomSheet)
    }

    private fun setupObservers() {
        // If both halves of the pair are set, the content page is shown first and then replaced by
        // the error page, because setupError sets the flipper last.
        viewModel.spaceLiveData.observe(viewLifecycleOwner) { (space, error) ->
            space?.let { setupSuccess(it) }
            error?.let { setupError(it) }
        }
    }

    private fun setupSuccess(space: Space) {
        this.space = space
        setViews(space)
        binding.spaceViewFlipper.displayedChild = Content
    }

    private fun setupError(message: String) {
        binding.errorLayout.errorLayout.apply {
            ErrorLayoutHelper.getInstance(this).setErrorMessage(message).setButtonAction {
                // Retry does nothing without an id. Otherwise it flips back to the loading page
                // (index 0) before requesting again, and the same observer handles the new result.
                spaceId?.let {
                    binding.spaceViewFlipper.displayedChild = Loading
                    viewModel.getSpace(it)
                }
            }.show()
        }
        binding.spaceViewFlipper.displayedChild = Error
    }

    private fun setupListeners() {
        binding.apply {
            favoriteButton.setOnClickListener { setFavoriteButtonListener() }
            reportButton.setOnClickListener { goToSpaceIssueReport() }
        }
    }

    private fun setFavoriteButtonListener() {
        // Before any space has loaded, a tap does nothing at all.
        space?.let {
            if (it.favorite) {
                spaceId?.let { it1 -> viewModel.removeFavorite(it1) { favoriteDeleted ->
                    if (favoriteDeleted) {
                        // The cached entity is flipped in place rather than reloaded, and
                        // setFavoriteButton reads that flag to pick the icon.
                        it.favorite = !it.favorite
                        setFavoriteButton(it)
                        requireContext().toast(getString(R.string.removed_from_favorites))
                    }
                } }
            } else {
                spaceId?.let { it1 -> viewModel.addFavorite(it1) { favoriteAdded ->
                    if (favoriteAdded) {
                        it.favorite = !it.favorite
                        setFavoriteButton(it)
                        requireContext().toast(getString(R.string.added_to_favorites))
                    }
                } }
            }

            // This runs right after the request is sent, without waiting for the callback, so the
            // result is OK even if the change later fails.
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    private fun setViews(space: Space) {
        binding.apply {
            spaceName.text = space.name
            spaceType.text = space.typeName
            setSpaceImage(space)
            setStatus(space)
            setLocation(space)
            setCapacity(space)
            setUserLevel(space)
            setFavoriteButton(space)
            setupReportButton(space.issueReport)
        }
    }

    private fun setUserLevel(space: Space) {
        binding.userLevelText.text = Space.getBookingPolicy(requireContext(), space.level)
    }

    private fun setCapacity(space: Space) {
        binding.apply {
            space.capacity?.let {
                // The capacity both picks the plural form and fills the number, for example 1
                // gives the singular string and 4 the plural one. A null capacity hides the text
                // instead.
                capacityText.text = resources.getQuantityString(R.plurals.space_seats, it, it)
            } ?: capacityText.gone()
        }
    }

    private fun setStatus(space: Space) {
        binding.availabilityText.text = SkUtils.getSpaceStatusText(requireContext(), space)
    }

    private fun setLocation(space: Space) {
        binding.apply {
            // A null or empty floor shows only the site name. Otherwise it shows "floor, site".
            locationText.text = if (TextUtils.isEmpty(space.floorName)) {
                space.companySiteName
            } else {
                "${space.floorName}, ${space.companySiteName}"
            }
        }
    }

    private fun setSpaceImage(space: Space) {
        binding.apply {
            if (!space.pictureUrl.isNullOrEmpty()) {
                Glide.with(spaceImage).load(space.pictureUrl).into(spaceImage)
            } else {
                Glide.with(spaceImage).clear(spaceImage) // Clear any ongoing loads
                // A missing baseType falls back to 1, which gives the desk placeholder.
                spaceImage.setImageResource(getSpacePlaceholderBy(space.baseType ?: 1))
            }
        }
    }

    private fun setupReportButton(showButton: Boolean) {
        binding.reportButton.show(showButton)
    }

    private fun setFavoriteButton(space: Space) {
        binding.apply {
            if (space.favorite) {
                favoriteButton.setImageResource(R.drawable.ic_favorited)
            } else {
                favoriteButton.setImageResource(R.drawable.ic_favorite)
            }
        }
    }

    private fun getSpace() {
        binding.progressComposeView.setupLoading()
        // A missing id is sent as 0.
        viewModel.getSpace(spaceId ?: 0)
    }

    private fun goToSpaceIssueReport() {
        val intent = Intent(requireContext(), SpaceIssueReportNewActivity::class.java)
        // Passes the space cached by setupSuccess under this extra key.
        intent.putExtra("com.daltavo.skedway.EXTRA_SPACE", space)
        startActivity(intent)
    }

    // 1 = desk, 2 = room, anything else = parking
    @DrawableRes
    private fun getSpacePlaceholderBy(baseType: Int) = when (baseType) {
        1 -> R.drawable.placeholder_desk
        2 -> R.drawable.placeholder_room
        else -> R.drawable.placeholder_parking
    }

    companion object {
        /**
         * These are child indices in the view flipper, so they must match the child order in the
         * layout.
         */
        private const val Error = 2
        private const val Content = 1
        private const val Loading = 0

        private const val ARG_SPACE_ID = "spaceId"

        fun open(context: AppCompatActivity, args: Int) {
            // args is the space id. The class simple name serves as the fragment tag.
            SpaceViewBottomSheet().apply { arguments = bundleOf(ARG_SPACE_ID to args) }.show(context.supportFragmentManager, SpaceViewBottomSheet::class.simpleName)
        }
    }
}
