/*
 * Final wizard step that sends the user's collected choices to the server and reacts to the
 * result. On tap, the wizard object held by the activity-scoped WizardViewModel is turned into
 * JSON and passed with the stored auth token to the view model. The outcome comes back through
 * saveLiveData, which is observed for the life of the view. A success stores a local "wizard
 * saved" flag and shows a dialog that opens the home screen chosen by a feature flag. An error
 * shows a toast and resets the flipper.
 */
package com.daltavo.skedway.ui.features.wizard.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentWizardSaveBinding
import com.daltavo.skedway.newapp.features.home.HomeActivity
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.wizard.DialogWizardMessage
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import com.google.gson.GsonBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardSaveFragment : Fragment() {

    // region Properties

    private var _binding: FragmentWizardSaveBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the wizard object carries the choices made in the earlier
     * wizard fragments.
     */
    private val viewModel: WizardViewModel by activityViewModel()

    // endregion

    // region LifeCycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWizardSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        binding.saveButton.removeIcon()
    }

    // endregion

    // region Setup

    private fun setup() {
        setupObserver()
        setupListeners()
        setupView()
    }

    private fun setupView() {
        binding.descriptionTextView.text = getString(R.string.click_save_to_complete_your_preferences_settings)
        binding.finishViewFlipper.displayedChild = 1
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener {
            saveWizard()
        }
    }

    private fun setupObserver() {
        // The pair is split into success and error, and each is handled on its own. If both were
        // non-null, both the success and the error paths would run.
        viewModel.saveLiveData.observe(viewLifecycleOwner) { (success, error) ->
            success?.let {
                setupSuccess()
            }
            error?.let {
                setupError(it)
            }
        }
    }

    // endregion

    // region Action

    private fun saveWizard() {
        // With no stored token, the click does nothing and gives no feedback.
        requireContext().getAuthToken()?.let {
            // serializeNulls keeps unset wizard fields in the JSON as explicit nulls instead of
            // dropping them.
            val gson = GsonBuilder().serializeNulls().create()
            val wizard = gson.toJson(viewModel.wizard)
            // This call returns nothing here; the result is delivered later through saveLiveData
            // to setupObserver.
            viewModel.saveWizard(it, wizard)
        }
    }

    // endregion

    // region Success / Error

    private fun setupSuccess() {
        // The flag is written before the dialog appears, so it is stored even if the user never
        // taps the dialog button.
        setPrefsWizardSave()
        DialogWizardMessage(requireContext()) {
            // The feature flag is checked only when the dialog button is tapped, not when the
            // dialog opens.
            if (SkedwayFeatureFlags.useNewHome(requireContext())) {
                HomeActivity.open(requireActivity())
            } else {
                MainActivity.open(requireActivity())
            }
        }.show(getString(R.string.success), getString(R.string.wizard_preverences_save_success), getString(R.string.go_to_skedway))
    }

    private fun setPrefsWizardSave() {
        SkedwayPreferences.getInstance(requireContext()).editor.apply {
            putBoolean("isWizardSave", true)
            // commit writes synchronously, so the flag is on disk before navigation can start.
            commit()
        }
    }

    private fun setupError(errorMessage: String) {
        requireContext().toast(errorMessage)
        // Uses the same flipper child as setupView, so the screen looks as it did at first and the
        // user can tap save again.
        binding.finishViewFlipper.displayedChild = 1
    }

    // endregion
}
