/*
 * Shows a "more" screen with the signed-in user's name, email and avatar read from stored
 * preferences, entries that open the profile, about, vehicle list, availability config and wizard
 * screens, a confirmed logout, and a location checkbox. onViewCreated calls setup, which builds
 * the toolbar, fills the views and then attaches the click listeners. A checkbox click either
 * saves the preference at once or requests location permission under one request code, and
 * onRequestPermissionsResult then requests again or saves the outcome. The host activity must
 * implement LogoutAppInterface, since onAttach casts the context to it.
 */
package com.daltavo.skedway.ui.features.more

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentMoreBinding
import com.daltavo.skedway.newapp.features.availconfig.AvailConfigActivity
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.ui.features.about.AboutActivity
import com.daltavo.skedway.ui.features.profile.UserProfileActivity
import com.daltavo.skedway.ui.features.vehicle.VehicleListActivity
import com.daltavo.skedway.ui.features.wizard.WizardActivity

class MoreFragment: Fragment() {

    companion object {
        /**
         * Shared by every requestPermissions call here; onRequestPermissionsResult handles only
         * this code and passes any other code to super.
         */
        private const val RequestCodeLocation = 101

        @JvmStatic
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    private var _binding: FragmentMoreBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    lateinit var logoutInterface: LogoutAppInterface

    interface LogoutAppInterface {
        fun doLogoff()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recolours the host window's status bar each time this view is created.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_mint_cool)
        setup()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement LogoutAppInterface.
        logoutInterface = context as LogoutAppInterface
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == RequestCodeLocation) {
            checkPermissionResult(grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun checkPermissionResult(grantResults: IntArray) {
        // An empty result array, as from a cancelled request, counts as denial. Only the first
        // entry is checked, so on API 29 the background result of the two-permission request is
        // not read here.
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            // Permissões concedidas
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !haveLocationPermission()) {
                requestLocationPermission()
            } else {
                updateGeolocationPreferences(true)
            }
        } else {
            // Permissões negadas
            updateGeolocationPreferences(false)
        }
    }

    private fun setup() {
        setupToolbar()
        setView()
        setListeners()
    }

    private fun setupToolbar(){
        binding.toolbarComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    SimpleToolbar(
                        title = getString(R.string.title_user_profile),
                        hasBackButton = SkedwayFeatureFlags.useNewHome(requireContext())
                    ) {
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun setView() {
        val skedwayPreferences = SkedwayPreferences.getInstance(requireContext())
        binding.userNameTextView.text = skedwayPreferences.userName
        binding.userEmailTextView.text = skedwayPreferences.userEmail
        val pictureUrl = skedwayPreferences.userPictureUrl
        if(pictureUrl.isNullOrBlank()){
            binding.userAvatarCardView.setInitials(skedwayPreferences.userName ?: "")
        } else {
            binding.userAvatarCardView.setAvatar(pictureUrl)
        }
        val hasLocationPermission = haveLocationPermission()
        // Stays unchecked while permission is missing, even if the stored preference says enabled.
        binding.locationCheckBox.isChecked =
            if (hasLocationPermission) skedwayPreferences.hasGeolocationEnabled() else false

        // The availability-config entry's visibility is driven by userLoginDevice through the show
        // extension.
        binding.availConfigTextView.show(skedwayPreferences.userLoginDevice)


    }

    private fun setListeners() {
        binding.profileTextView.setOnClickListener {
            goToProfile()
        }

        binding.aboutTextView.setOnClickListener {
            goToAbout()
        }

        binding.preferencesTextView.setOnClickListener {
            editWizard()
        }

        binding.logoutTextView.setOnClickListener {
            logoff()
        }

        // The checkbox toggles before this runs, so updateGeolocationPreferences reads the new
        // state. Example: unchecking while permission is held saves false.
        binding.locationCheckBox.setOnClickListener { checkLocationPermission() }

        binding.vehicleTextView.setOnClickListener {
            goToVehicleList()
        }

        binding.availConfigTextView.setOnClickListener {
            goToAvailConfig()
        }
    }

    private fun goToProfile(){
        startActivity(Intent(requireContext(), UserProfileActivity::class.java))
    }

    private fun goToAbout(){
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    private fun goToVehicleList(){
        startActivity(Intent(requireContext(), VehicleListActivity::class.java))
    }

    private fun goToAvailConfig(){
        startActivity(Intent(requireContext(), AvailConfigActivity::class.java))
    }

    private fun editWizard() {
        WizardActivity.open(requireActivity())
    }

    private fun logoff() {
        // Cancel does nothing; only the positive button calls the host's doLogoff.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.title_dialog_sign_off))
            .setMessage(getString(R.string.confirm_sign_off_message))
            .setNegativeButton(R.string.action_cancel) { _, _ -> }
            .setPositiveButton(R.string.yes) { _, _ ->
                logoutInterface.doLogoff()
            }
            .create().show()
    }

    private fun checkLocationPermission() {
        val hasLocationPermission = haveLocationPermission()
        if (!hasLocationPermission) {
            requestLocationPermission()
        } else {
            updateGeolocationPreferences(true)
        }
    }

    private fun requestLocationPermission() {
        // A permissão deve ser solicitada em tempo de execução.
        // A partir do Android 10 também é solicitada a localização em segundo plano.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val fineGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            requestPermissions(
                arrayOf(
                    if (fineGranted) Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    else Manifest.permission.ACCESS_FINE_LOCATION
                ),
                RequestCodeLocation
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ),
                RequestCodeLocation
            )
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                RequestCodeLocation
            )
        }
    }

    private fun haveLocationPermission(): Boolean {
        // Below API 29 fine location alone counts. From 29 on, background location is also
        // required.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            checkLocationBackgroundPermission()
        }
    }

    // When your app runs on Android 10 (API level 29) and higher, you need to
    // declare the ACCESS_BACKGROUND_LOCATION permission in addition to either the
    // ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission to get location
    // updates in the background.
    private fun checkLocationBackgroundPermission(): Boolean {
        // Short-circuits to false without checking background when fine location is missing.
        return if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            false
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun updateGeolocationPreferences(havePermission: Boolean) {
        val isChecked = binding.locationCheckBox.isChecked
        val sharedPreferences = SkedwayPreferences.getInstance(requireContext())
        val editor = sharedPreferences.editor
        // commit writes synchronously, and the saved value is the checkbox state only when
        // permission is held, otherwise false.
        editor.putBoolean(
            "geolocationEnabled",
            if (havePermission) isChecked else false
        ).commit()

        if (!havePermission) {
            // Unchecks the box so the view matches the false value just stored.
            binding.locationCheckBox.isChecked = false
        }
    }

}
