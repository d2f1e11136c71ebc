/*
 * Fills a form from a profile passed as JSON in an intent extra and leaves the weekday and workday
 * fields read-only. On save it builds a UserAccount from the PIN and phone fields and hands it to
 * the view model, whose callback hides the progress. Success returns RESULT_OK with a message
 * extra and finishes; failure shows a generic snackbar. The Compose toolbar's back finishes
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.daltavo.skedway.ui.features.profile.edit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.databinding.ActivityUserProfileEditBinding
import com.daltavo.skedway.model.NewUserAccountViewModel
import com.daltavo.skedway.model.entity.UserAccount
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.ui.features.profile.UserProfile
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Edits the PIN and phones of the profile it receives (EXTRA_PROFILE) and returns its message (EXTRA_MESSAGE). */
class UserEditProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUserProfileEditBinding
    private val viewModel: NewUserAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MaterialTheme { SimpleToolbar(title = getString(R.string.title_activity_edit_profile)) { finish() } } }
        }
        // A missing extra yields null from Gson, leaving the form empty but still editable.
        Gson().fromJson(intent.getStringExtra("com.daltavo.skedway.EXTRA_PROFILE"), UserProfile::class.java)?.let { profile ->
            binding.pinEdit.setText(profile.pin)
            binding.phoneEdit.setText(profile.companyPhone)
            binding.mobileEdit.setText(profile.mobilePhone)
            // Weekdays and workday are shown only: the update call takes PIN and phones
            binding.weekdayEdit.setText(profile.getWeekDays())
            binding.workdayStartEdit.setText(profile.workdayStart)
            // A timeSlot of 1 shows half a work day; any other value shows a full day.
            binding.workdayPeriodEdit.setText(getString(if (profile.timeSlot == 1) R.string.half_work_day else R.string.all_work_day))
            listOf(binding.weekdayEdit, binding.workdayStartEdit, binding.workdayPeriodEdit).forEach { it.isEnabled = false }
        }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        // A fresh account with only these three fields set; every other field keeps its default.
        val account = UserAccount().apply {
            pin = binding.pinEdit.text.toString()
            companyPhone = binding.phoneEdit.text.toString()
            mobilePhone = binding.mobileEdit.text.toString()
        }
        // The form is hidden for the duration of the request and shown again in the callback.
        showProgress(true)
        viewModel.updateProfile(account) { saved ->
            showProgress(false)
            if (saved) {
                // The caller must read the message under this same key.
                setResult(RESULT_OK, Intent().putExtra("com.daltavo.skedway.EXTRA_MESSAGE", getString(R.string.success_profile_updated)))
                finish()
            } else {
                SnackbarHelper.show(binding.saveButton, getString(R.string.error_unknow), Snackbar.LENGTH_LONG)
            }
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) { binding.progressBar.show(); binding.formLayout.gone() } else { binding.progressBar.gone(); binding.formLayout.show() }
    }
}
