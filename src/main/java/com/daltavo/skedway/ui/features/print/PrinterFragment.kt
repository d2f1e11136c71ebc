/*
 * Shows a QR code for the signed-in user's email, with a Compose toolbar whose back action depends
 * on a feature flag. The view binding is created in onCreateView, and onViewCreated then colours
 * the status bar, builds the toolbar and draws the QR code in that order. Both helpers go through
 * the binding, so they must run only after onCreateView has assigned it.
 */
package com.daltavo.skedway.ui.features.print

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getEmail
import com.daltavo.skedway.databinding.FragmentPrinterBinding
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.utils.Generator

class PrinterFragment : Fragment() {
    private var _binding: FragmentPrinterBinding? = null

    /**
     * Non-null accessor over _binding; reading it before onCreateView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = PrinterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPrinterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours the host activity's status bar; this step is skipped silently when the fragment
        // has no activity.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_mint_cool)

        setupToolbar()
        setViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupToolbar() {
        binding.toolbarComposeView.apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment
            // itself, so the toolbar is disposed with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    SimpleToolbar(
                        title = getString(R.string.printer_access_title),
                        onClick = {
                            if (SkedwayFeatureFlags.useNewHome(requireContext())) {
                                // With the new-home flag on, back closes the whole host activity
                                // instead of popping one navigation destination.
                                activity?.finish()
                            } else {
                                findNavController().popBackStack()
                            }
                        }
                    )
                }
            }
        }
    }

    private fun setViews() {
        setQrCode()
    }

    private fun setQrCode() {
        // The QR payload is the email from the context extension, drawn as black modules on the
        // screen's gray background colour.
        val qrCodeBitmap = Generator.generateQrCode(requireContext().getEmail(), Color.BLACK, ContextCompat.getColor(requireContext(), R.color.sk_background_gray))
        binding.qrcodeImg.setImageBitmap(qrCodeBitmap)
    }
}
