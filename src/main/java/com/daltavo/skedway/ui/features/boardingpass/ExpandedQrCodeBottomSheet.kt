/*
 * Enlarges a QR code in a bottom sheet. open stores the code text in the fragment's arguments
 * bundle, and the qrCode getter reads it back. onViewCreated turns that text into a bitmap with
 * generateQrcode and shows it. Because the text lives in arguments and not in constructor fields,
 * a recreated instance still has it. On each resume, the base class's setupBottomSheet is applied
 * to the sheet container.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.daltavo.skedway.app.extension.generateQrcode
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.databinding.BottomSheetExpandedQrcodeBinding

class ExpandedQrCodeBottomSheet : BaseBottomSheet() {

    private var _binding: BottomSheetExpandedQrcodeBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when there are no arguments or no entry under ARG_QR_CODE.
     */
    private val qrCode: String? get() = arguments?.getString(ARG_QR_CODE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetExpandedQrcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showQrcode()
    }

    override fun onResume() {
        super.onResume()
        // Done on resume, after the view and binding exist, so that setupBottomSheet gets a
        // laid-out container.
        setupBottomSheet(binding.bottomSheet)
    }

    private fun showQrcode() {
        val qr = generateQrcode(qrCode.toString())
        binding.accessImgQrcode.setImageBitmap(qr)
    }

    companion object {
        private const val ARG_QR_CODE = "qrCode"

        /**
         * args is the raw text to encode.
         */
        fun open(context: AppCompatActivity, args: String) {
            ExpandedQrCodeBottomSheet().apply { arguments = bundleOf(ARG_QR_CODE to args) }.show(context.supportFragmentManager, ExpandedQrCodeBottomSheet::class.simpleName)
        }
    }
}
