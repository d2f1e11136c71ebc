/*
 * Shows a user profile that arrives from ProfileViewModel's profileLiveData as a triple of
 * profile, error message and loading flag, and flips binding.profileViewFlipper between a loading
 * page (0), a content page (1) and an error page (2). On success the profile fills the text and
 * picture views, and the chips are wired to the edit-profile, change-password and face-register
 * screens. Edit and password results return through onActivityResult, and a successful edit asks
 * the view model to refetch. The location line is built up step by step in one TextView, so the
 * site, building and floor helpers must run in that order.
 */
package com.daltavo.skedway.ui.features.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.setupLoading
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ActivityUserProfileBinding
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Site
import com.daltavo.skedway.model.entity.UserAccount
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterActivity
import com.daltavo.skedway.ui.features.login.UserChangePasswordActivity
import com.daltavo.skedway.ui.features.profile.edit.UserEditProfileActivity
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.NetworkUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUserProfileBinding
    private val viewModel by viewModel<ProfileViewModel>()
    var user: UserProfile? = null

    companion object {
        /**
         * These request codes let onActivityResult tell the edit-profile result from the
         * change-password result.
         */
        private const val REQUEST_EDIT_PROFILE = 9001
        private const val REQUEST_CHANGE_PASSWORD = 9002
        /**
         * This key carries the profile to UserEditProfileActivity as a Gson JSON string.
         */
        const val EXTRA_PROFILE =
            "com.daltavo.skedway.EXTRA_PROFILE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsDelegate.getInstance(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        setup()
    }

    // Ignore the system font scale so the layout keeps its intended sizes
    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = newBase?.resources?.configuration
        val configuration = Configuration(overrideConfiguration)
        configuration.fontScale = 1.0f
        // The override is applied before super.attachBaseContext, because an override
        // configuration can only be set before the activity's resources are created.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    private fun setup() {
        setupObserver()
        binding.profileProgress.setupLoading()
    }

    private fun setupObserver() {
        // Each emission is handled in a fixed order: a non-null profile fills the content page,
        // then a non-null message shows the error page, then a true loading flag switches to page
        // 0 and overrides either of them.
        viewModel.profileLiveData.observe(this) { triple ->
            triple.first?.run {
                setupSuccess(this)
                setupListeners(this)
            }
            triple.second?.run {
                setupError(this)
            }
            showLoading(triple.third)
        }
    }

    /**
     * A false flag does nothing, so the page chosen by the success or error handler stays on
     * screen.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading)
            binding.profileViewFlipper.displayedChild = 0
    }

    private fun setupSuccess(userProfile: UserProfile) {
        setupView(userProfile)
        binding.profileViewFlipper.displayedChild = 1
    }

    private fun setupError(msg: String) {
        binding.profileViewFlipper.displayedChild = 2
        binding.errorText.text = msg
        // Retry calls getProfile, and its outcome comes back through the same observer.
        binding.errorButton.setOnClickListener {
            viewModel.getProfile()
        }
    }

    private fun setupView(userProfile: UserProfile) {
        // If spaceLevel is null, the level view's text is set to null and so shows nothing.
        val spaceLevelName = userProfile.spaceLevel?.let {
            UserAccount.getSpaceLevelName(this, it)
        }

        binding.nameView.text = userProfile.name
        binding.emailView.text = userProfile.email
        binding.levelView.text = spaceLevelName

        // Glide is called only for a non-empty picture value; otherwise the picture view keeps
        // whatever it already shows.
        userProfile.profilePicture.run {
            if (isNullOrEmpty().not())
                Glide.with(this@UserProfileActivity)
                    .load(userProfile.profilePicture)
                    .into(binding.pictureView)
        }

        binding.facialChip.text = getString(
            if (userProfile.facialRecognition) {
                R.string.update_security_photo
            } else {
                R.string.security_photo
            }
        )

        val location = userProfile.location

        // drawCurrentSite replaces the text, and the building and floor helpers then append to it,
        // so these three calls must stay in this order.
        drawCurrentSite(location?.site)

        drawCurrentBuilding(location?.building)

        drawCurrentFloor(location?.floor)

        loadProfile(userProfile)
    }

    /**
     * This runs on every successful emission, and each call replaces the earlier click listeners
     * so that they capture the latest profile.
     */
    private fun setupListeners(userProfile: UserProfile) {
        binding.editChip.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@UserProfileActivity,
                    UserEditProfileActivity::class.java
                ).apply {
                    putExtra(EXTRA_PROFILE, Gson().toJson(userProfile))
                }, REQUEST_EDIT_PROFILE
            )
        }

        binding.passwordChip.setOnClickListener {
            startActivityForResult(
                Intent(this, UserChangePasswordActivity::class.java),
                REQUEST_CHANGE_PASSWORD
            )
        }

        // The facial chip is shown only when the preference reports the facial module. Even then,
        // tapping it without a network connection shows a dialog instead of opening the screen.
        if (SkedwayPreferences.getInstance(this).hasFacialModule()) {
            binding.facialChip.show()
            binding.facialChip.setOnClickListener {
                if (NetworkUtils.hasNetworkConnection()) {
                    FaceRegisterActivity.open(this)
                } else {
                    showDisconnectedDialog()
                }
            }
        } else {
            binding.facialChip.gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_EDIT_PROFILE -> {
                // The snackbar call runs for every result code of this request, but only RESULT_OK
                // leads to a refetch.
                SnackbarHelper.show(binding.siteText, data, 0)

                if (resultCode == Activity.RESULT_OK)
                    viewModel.getProfile()
            }

            REQUEST_CHANGE_PASSWORD -> {
                SnackbarHelper.show(binding.siteText, data, 0)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the toolbar's up button is handled, and it closes the screen. Other items return false
     * without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * A null site hides siteText. A non-null site sets the text to the site name, and the text is
     * appended to later.
     */
    private fun drawCurrentSite(site: Site?) = site?.run {
        binding.siteText.apply {
            text = name
            show()
        }
    } ?: run {
        binding.siteText.gone()
    }

    /**
     * The bold span runs from 0 to the total length minus content.length, so it bolds the leading
     * part when content comes last. For example, "PIN: 1234" with content "1234" bolds the first 5
     * characters.
     */
    private fun spanItem(title: String, content: String): SpannableString =
        SpannableString(
            getString(R.string.spanable_item_profile, title, content)
        ).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length - content.length, 0)
        }

    /**
     * The building name is appended to the current text. For example, site "HQ" and building
     * "Tower A" give "HQ / Tower A".
     */
    private fun drawCurrentBuilding(building: Building?) = building?.run {
        binding.siteText.apply {
            text = "$text / $name"
            show()
        }
    }

    private fun drawCurrentFloor(floor: Floor?) = floor?.run {
        binding.siteText.apply {
            // The whole path so far, plus the floor name, becomes the content of spanItem, so only
            // the local title is bold. For example: "HQ / Tower A / 3".
            text = spanItem(getString(R.string.local_title), "$text / $name")
            show()
        }
    }

    private fun loadProfile(userProfile: UserProfile) {
        // The pin, company phone and mobile phone views follow the same pattern. A null value
        // hides the view; otherwise the view is labelled with spanItem, and its gone extension is
        // passed whether the string is empty.
        userProfile.pin.run {
            if (this != null) {
                binding.pinText.text = spanItem(getString(R.string.pin_title), this)
                binding.pinText.gone(isEmpty())
            } else {
                binding.pinText.gone()
            }
        }

        userProfile.companyPhone.run {
            if (this != null) {
                binding.telephoneText.text = spanItem(getString(R.string.phone_title), this)
                binding.telephoneText.gone(isEmpty())
            } else {
                binding.telephoneText.gone()
            }
        }

        userProfile.mobilePhone.run {
            if (this != null) {
                binding.mobilePhoneText.text = spanItem(getString(R.string.mobile_title), this)
                binding.mobilePhoneText.gone(isEmpty())
            } else {
                binding.mobilePhoneText.gone()
            }
        }

        // The weekday and workday-start views are hidden only when the value is null; a non-null
        // value is shown as plain text without a bold title.
        userProfile.getWeekDays().run {
            if (this != null) {
                binding.weekdayText.text = this
            } else {
                binding.weekdayText.gone()
            }
        }

        userProfile.workdayStart.run {
            if (this != null) {
                binding.workdayStartText.text = this
            } else {
                binding.workdayStartText.gone()
            }
        }

        val title = getString(R.string.workday_period_title)
        // A timeSlot of 1 selects half_work_day. Any other value, such as 2, and also null fall
        // back to all_work_day.
        val periodDay = userProfile.timeSlot?.let {
            when (it) {
                1 -> {
                    getString(R.string.half_work_day)
                }

                else -> {
                    getString(R.string.all_work_day)
                }
            }
        } ?: getString(R.string.all_work_day)

        binding.workdayPeriodText.text = spanItem(title, periodDay)
    }

    private fun showDisconnectedDialog() {
        // The dialog offers only an OK button, which dismisses it; the face-register screen is not
        // opened.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.facial_dialog_disconnected_msg))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
