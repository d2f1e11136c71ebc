/*
 * Collects an email address, and a company when one is required, and asks the view model to send a
 * password-recovery message. The keyboard action and the send button both call attemptRecover,
 * which validates the fields and passes valid input to updateInBackground. A one-permit semaphore
 * lets only one request run at a time, and the form is swapped for a progress bar while it runs.
 * On success the activity finishes with RESULT_OK and a message extra. An error that carries a
 * company list reveals the company field and fills its popup menu, and the chosen Company, kept in
 * the field's tag, is sent with the next attempt.
 */
package com.daltavo.skedway.ui.features.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.UserAccountViewModel
import com.daltavo.skedway.model.entity.Company
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.model.repository.ResultData.Status
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.Semaphore

class UserRecoverPasswordActivity : AppCompatActivity() {

    /**
     * Has one permit, taken in updateInBackground and released by the result observer, so taps
     * made while a request is pending are dropped rather than queued.
     */
    private val semaphore: Semaphore by lazy { Semaphore(1) }
    private val viewModel: UserAccountViewModel by viewModels()

    private lateinit var toolbar: ComposeView
    private lateinit var formLayout: ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var emailEdit: EditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var companyEdit: EditText
    private lateinit var companyLayout: TextInputLayout

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration with the font scale forced to 1.0, so the system
        // font-size setting does not resize this screen; the override is applied before calling
        // super.
        val newOverride = Configuration(newBase?.resources?.configuration)
        newOverride.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_recover_password)
        AnalyticsDelegate.getInstance(this)
        window?.statusBarColor = ContextCompat.getColor(this, R.color.color_mint_cool)
        toolbar = findViewById(R.id.toolbar_compose_view)
        setupToolbar()
        formLayout = findViewById(R.id.form_layout)
        progressBar = findViewById(R.id.progress_bar)
        emailLayout = findViewById(R.id.email_layout)
        companyLayout = findViewById(R.id.company_layout)
        companyEdit = findViewById(R.id.company_edit)
        emailEdit = findViewById(R.id.email_edit)
        // The second parameter is the editor action id. DONE or Enter (IME_NULL) submits the form
        // and consumes the event; other actions return false and get default handling.
        emailEdit.setOnEditorActionListener { _, keyCode, _ ->
            when (keyCode) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_NULL -> {
                    attemptRecover()
                    true
                }
                else -> false
            }
        }
        findViewById<View>(R.id.send_button).setOnClickListener { attemptRecover() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    // The up arrow reports RESULT_CANCELED, so the caller can tell a dismissal
                    // from a sent request.
                    setResult(AppCompatActivity.RESULT_CANCELED)
                    finish()
                    true
                }
                else -> false
            }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only the email text is saved and restored, under KEY_EMAIL.
        emailEdit.setText(savedInstanceState.getCharSequence(KEY_EMAIL))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_EMAIL, emailEdit.text)
    }

    private fun setupToolbar() {
        toolbar.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        toolbar.setContent {
            MaterialTheme {
                UserRecoverPasswordActivitySetupToolbarClosure1x1x1(this@UserRecoverPasswordActivity)()
            }
        }
    }

    private fun attemptRecover() {
        emailLayout.error = null
        companyLayout.error = null
        // The popup menu stores the picked Company in the field's tag; it stays null until a
        // company is chosen.
        val company = companyEdit.tag as Company?

        val emailText = emailEdit.text.toString()
        var cancel = false
        var focusView: View? = null
        if (emailText.isEmpty()) {
            emailLayout.error = getString(R.string.error_field_required)
            focusView = emailEdit
            cancel = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            emailLayout.error = getString(R.string.error_invalid_email)
            focusView = emailEdit
            cancel = true
        }

        // The company is required only after an earlier error has made the company field visible.
        if (companyLayout.visibility == View.VISIBLE && company == null) {
            companyLayout.error = getString(R.string.error_field_required)
            focusView = emailEdit
            cancel = true
        }

        // Both fields are checked before this point, so both errors can show at once, and nothing
        // is sent while either one is set.
        if (cancel) {
            focusView?.requestFocus()
        } else {
            // company?.id is null when no company has been chosen, as on the first attempt.
            updateInBackground(emailText, company?.id)
        }
    }

    private fun createCompanyMenu(companies: List<Company>) {
        // The popup uses the PopupMenu style through the theme wrapper and is anchored to the
        // company field.
        val themeWrapper = ContextThemeWrapper(this, R.style.PopupMenu)
        val popup = PopupMenu(themeWrapper, companyEdit)
        popup.setOnMenuItemClickListener { item ->
            val company = item.intent?.getParcelableExtra<Company>(EXTRA_COMPANY)
            if (company != null) {
                companyEdit.setText(company.name)
                companyEdit.tag = company
            }
            true
        }
        val menu = popup.menu
        companies.forEach {
            val intent = Intent()
            intent.putExtra(EXTRA_COMPANY, it)
            menu.add(it.name).intent = intent
        }
        // Each call builds a new popup from the latest list and replaces the field's click
        // listener.
        companyEdit.setOnClickListener { popup.show() }
    }

    /**
     * Shows or hides the progress UI, hiding or showing the form accordingly.
     */
    private fun showProgress(show: Boolean) {
        // For example, show=true hides the form at once, fades its alpha to 0 and fades the
        // progress bar in to 1, over the platform's short animation time. The end listeners set
        // the same visibility again after the fade.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        formLayout.visibility = if (show) View.GONE else View.VISIBLE
        formLayout.animate().setDuration(shortAnimTime).alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        formLayout.visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        progressBar.animate().setDuration(shortAnimTime).alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar.visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
    }

    private fun updateInBackground(email: String, companyId: Int?) {
        // tryAcquire returns false without blocking when a request is already pending, and then
        // the call does nothing.
        if (semaphore.tryAcquire()) {
            showProgress(true)
            val localEnvironment = SkedwayPreferences.getInstance(this).appEnvironment
            // An environment passed by the caller in EXTRA_ENVIRONMENT takes precedence over the
            // stored preference.
            val environment = intent.getIntExtra(EXTRA_ENVIRONMENT, localEnvironment)
            val observer = Observer<ResultData<List<Company>>> { result: ResultData<List<Company>> ->
                showProgress(false)
                semaphore.release()
                when (result.status) {
                    Status.SUCCESS -> {
                        val intent = Intent()
                        // The success text goes back to the caller under a literal extra key.
                        intent.putExtra(
                                "com.daltavo.skedway.EXTRA_MESSAGE",
                                getString(R.string.success_recover_password_email)
                        )
                        setResult(AppCompatActivity.RESULT_OK, intent)
                        finish()
                    }
                    Status.ERROR -> {
                        // An ERROR with a company list is treated as ambiguous: the list fills the
                        // menu and the company field appears with an explanatory error, so the
                        // user can pick a company and resend.
                        val companies = result.data
                        if (companies != null) {
                            createCompanyMenu(companies)
                            companyLayout.visibility = View.VISIBLE
                            companyLayout.error = getString(R.string.email_in_more_companies)
                        } else {
                            // Without a list, the result's message is shown on the email field, or
                            // a generic message when that is null.
                            val message = result.message ?: getString(R.string.error_unknow)
                            emailLayout.error = message
                            emailEdit.requestFocus()
                        }
                    }
                    else -> { /* Do nothing. */
                    }
                }
            }
            // The observer is bound to this activity's lifecycle, so it stops getting results once
            // the activity is destroyed.
            viewModel.recoverPassword(environment, email, companyId).observe(this, observer)
        }
    }

    companion object {

        /**
         * Key for the Company extra on each company-menu item's intent.
         */
        private const val EXTRA_COMPANY = "com.daltavo.skedway.EXTRA_COMPANY"

        /**
         * Public, so callers can choose the environment when they start this activity.
         */
        const val EXTRA_ENVIRONMENT = "com.daltavo.skedway.EXTRA_ENVIRONMENT"

        private const val KEY_EMAIL = "email"

    }
}
