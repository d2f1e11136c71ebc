/*
 * Shows a bottom sheet with a QR code image built from text passed to open. open writes the text
 * into a companion field shared by every instance, then shows a new sheet whose onViewCreated
 * encodes that field into a bitmap. onResume then hands the sheet view to the base class.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.daltavo.skedway.app.extension.generateQrcode
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.databinding.BottomSheetExpandedQrcodeBinding

class ExpandedQrCodeBottomSheet : BaseBottomSheet() {

    private var _binding: BottomSheetExpandedQrcodeBinding? = null
    private val binding get() = _binding!!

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
        setupBottomSheet(binding.bottomSheet)
    }

    private fun showQrcode() {
        // Encodes whatever open stored most recently, since the value lives in the companion
        // rather than in this instance, converted with toString.
        val qr = generateQrcode(qrCode.toString())
        binding.accessImgQrcode.setImageBitmap(qr)
    }

    companion object {
        private var qrCode: String? = null

        fun open(context: AppCompatActivity, args: String) {
            this.qrCode = args
            ExpandedQrCodeBottomSheet().show(context.supportFragmentManager, ExpandedQrCodeBottomSheet::class.simpleName)
        }
    }
}
