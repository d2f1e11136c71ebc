/*
 * Shows a bottom sheet with the user's virtual badge as a QR code, plus the name, email and avatar
 * saved in preferences. Once the view exists, it asks the view model for the badge using the
 * stored auth token, then observes a pair-valued result. The pair's first value fills the QR image
 * and the second switches to the error status. Views are reached through a binding that exists
 * only after onCreateView.
 */
package com.daltavo.skedway.ui.features.home.virtualbadge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.generateQrcode
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.BottomSheetVirtualBadgeBinding
import com.daltavo.skedway.model.DigitalIdViewModel
import com.daltavo.skedway.model.entity.DigitalId
import org.koin.androidx.viewmodel.ext.android.viewModel

class VirtualBadgeBottomSheet : BaseBottomSheet() {
    private var _binding: BottomSheetVirtualBadgeBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val virtualBadgeViewModel: DigitalIdViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetVirtualBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBadgeToken()
        setup()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the sheet setup is reapplied each time the screen comes back.
        setupBottomSheet(binding.bottomSheet)
    }

    private fun setup() {
        setupObservers()
        setupUserProfile()
    }

    private fun setupObservers() {
        virtualBadgeViewModel.badgeTokenLiveData.observe(viewLifecycleOwner) {
            // Both halves are checked independently: if both were set, the success views appear
            // and the error status is shown as well.
            if (it.first != null) {
                setupSuccess(it.first!!)
            }
            if (it.second != null) {
                setupError()
            }
        }
    }

    private fun setupError() {
        with(binding) {
            // The content layout still appears so the profile stays visible; this path never shows
            // the QR image.
            accessProgress.gone()
            accessContentLayout.show()
            accessTxtStatus.show()
        }
    }

    private fun setupSuccess(digitalId: DigitalId) {
        with(binding) {
            showQrcode(digitalId)
            accessProgress.gone()
            accessImgQrcode.show()
            accessContentLayout.show()
        }
    }

    private fun showQrcode(digitalId: DigitalId) {
        // A missing badgeToken is passed to generateQrcode as an empty string.
        binding.accessImgQrcode.setImageBitmap(generateQrcode(digitalId.badgeToken.orEmpty()))
    }

    private fun setupUserProfile() {
        with(binding) {
            val preferences = SkedwayPreferences.getInstance(requireContext())
            accessTxtName.text = preferences.userName
            accessTxtEmail.text = preferences.userEmail

            val pictureUrl = preferences.userPictureUrl
            // Without a picture the avatar falls back to the user's initials
            if (pictureUrl.isNullOrBlank()) {
                accessUserAvatar.setInitials(preferences.userName ?: "")
            } else {
                accessUserAvatar.setAvatar(preferences.userPictureUrl ?: "")
            }
        }
    }


    private fun getBadgeToken() {
        // With no auth token no request is made, so neither setupSuccess nor setupError ever runs.
        val token = requireContext().getAuthToken()
        if (token != null) {
            virtualBadgeViewModel.getBadgeToken(token)
        }
    }

    companion object {
        /**
         * Each call shows a new sheet through the activity's supportFragmentManager under this
         * tag.
         */
        fun open(context: AppCompatActivity) = VirtualBadgeBottomSheet().show(
            context.supportFragmentManager,
            "VirtualBadgeBottomSheet"
        )
    }
}
