/*
 * Shows the About screen with the version name, the environment name, a Compose toolbar, and links
 * to rate the app and open the privacy policy; each link click is logged through Analytics. The
 * fragment captures the host activity on attach if it implements BottomNavigationInterface. It
 * hides the bottom navigation once its view exists and shows it again in onDestroy. Views are
 * reached through a view binding set in onCreateView.
 */
package com.daltavo.skedway.ui.features.about

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.goToPlayStore
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentAboutBinding
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.AnalyticsDelegate

class AboutFragment : Fragment() {

    /**
     * Set in onCreateView; reading binding while this is null throws a NullPointerException.
     */
    private var _binding: FragmentAboutBinding? = null
    private val binding get() = _binding!!
    /**
     * Null when the host does not implement BottomNavigationInterface, which turns the hide and
     * show calls into no-ops.
     */
    private var bottomNavtInterface: BottomNavigationInterface? = null

    companion object {
        fun newInstance() = AboutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsDelegate.getInstance(requireContext())
        // Changes the status bar colour on the host window, and nothing here restores it.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_mint_cool)
        bottomNavtInterface?.hide()

        setup()
    }

    /**
     * The bottom navigation reappears when the fragment is destroyed, not when its view is, so it
     * stays hidden for the fragment's whole life.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomNavtInterface?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomNavtInterface = activity as? BottomNavigationInterface
    }

    /**
     * Runs from onViewCreated because all three steps read binding, which only exists after
     * onCreateView.
     */
    private fun setup() {
        setupToolbar()
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        val prefs = SkedwayPreferences.getInstance(requireContext())
        val environment = prefs.getAppEnvironmentName(requireContext())

        // Fills the Version_x format with the installed package's version name.
        binding.aboutTxtVersion.text = getString(R.string.Version_x, getVersionName())
        binding.aboutTxtEnvironment.text = getString(R.string.Environment_x, environment)
    }

    private fun setupListeners() {
        binding.aboutTxtRate.setOnClickListener {
            // Opens the Play Store first and logs RATE_BUTTON_CLICKED afterwards.
            requireContext().goToPlayStore()
            Analytics.trackEvent(
                AnalyticsText.RATE_BUTTON_CLICKED
            )
        }

        binding.aboutTxtPolicy.setOnClickListener {
            openPrivacyPolicy()
            Analytics.trackEvent(
                AnalyticsText.PRIVACY_POLICY_BUTTON_CLICKED
            )
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarComposeView) {
            // Ties disposal of the composition to the view tree lifecycle, so it is released with
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    SimpleToolbar(title = getString(R.string.title_about)) {
                        // Back finishes the whole host activity rather than popping just this
                        // fragment.
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(requireContext(), PrivacyPolicyActivity::class.java))
    }

    private fun getVersionName(): String {
        val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 1)
        // Throws if the package reports no version name.
        return pInfo.versionName!!
    }
}
