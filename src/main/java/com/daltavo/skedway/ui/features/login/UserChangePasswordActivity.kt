/*
 * Lets the user change their password through a three-field form. Input is checked locally, then
 * the current and new values go to NewUserAccountViewModel. The save button or the confirm field's
 * Go action runs attemptChange. On valid input it shows a progress spinner and calls
 * updatePassword, and the outcome arrives through the observed updatePasswordLiveData. On success
 * the new password is stored on the first device account of the app's type, and the screen
 * finishes with RESULT_OK and a message extra. On error the spinner hides and a snackbar shows the
 * message. Field text is kept across recreation through the saved instance state.
 */
package com.daltavo.skedway.ui.features.login

import android.accounts.AccountManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.enableHideKeyboardOnTouch
import com.daltavo.skedway.model.NewUserAccountViewModel
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserChangePasswordActivity : AppCompatActivity() {

    private val viewModel: NewUserAccountViewModel by viewModel()

    private lateinit var toolbar: ComposeView
    private lateinit var formLayout: View
    private lateinit var progressBar: View
    private lateinit var currentLayout: TextInputLayout
    private lateinit var newLayout: TextInputLayout
    private lateinit var confirmLayout: TextInputLayout
    private lateinit var currentEdit: EditText
    private lateinit var newEdit: EditText
    private lateinit var confirmEdit: EditText
    /**
     * Set in attemptChange before the request is sent, so setupSuccess writes to AccountManager
     * the same value passed to the view model.
     */
    private lateinit var newPassword: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_change_password)

        AnalyticsDelegate.getInstance(this)
        
        // Set status bar color
        window?.statusBarColor = ContextCompat.getColor(this, R.color.color_mint_cool)

        toolbar = findViewById(R.id.toolbar_compose_view)
        setupToolbar()

        formLayout = findViewById(R.id.form_layout)
        progressBar = findViewById(R.id.progress_bar)
        currentLayout = findViewById(R.id.current_layout)
        newLayout = findViewById(R.id.new_layout)
        confirmLayout = findViewById(R.id.confirm_layout)
        currentEdit = findViewById(R.id.current_edit)
        newEdit = findViewById(R.id.new_edit)
        confirmEdit = findViewById(R.id.confirm_edit)
        
        // IME_NULL covers a hardware Enter key and IME_ACTION_GO the soft keyboard's Go key.
        // Returning false for other actions leaves them to default handling.
        confirmEdit.setOnEditorActionListener { _, id, _ ->
            when (id) {
                EditorInfo.IME_NULL, EditorInfo.IME_ACTION_GO -> {
                    attemptChange()
                    true
                }
                else -> false
            }
        }

        findViewById<View>(R.id.save_button).setOnClickListener { attemptChange() }
        findViewById<View>(R.id.forgot_password_text).setOnClickListener {
            // The recovery screen's returned Intent is handled in onActivityResult under
            // REQUEST_RECOVER_PASSWORD.
            startActivityForResult(Intent(this, UserRecoverPasswordActivity::class.java), REQUEST_RECOVER_PASSWORD)
        }

        val rootView = findViewById<View>(android.R.id.content).rootView
        rootView.enableHideKeyboardOnTouch()

        // Restoring newPassword here keeps the lateinit field set if an earlier result reaches
        // setupSuccess after recreation, before attemptChange runs again.
        savedInstanceState?.getCharSequence(KEY_NEW)?.let { newPassword = it.toString() }
        setupObserver()
    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not resize this screen. The
     * override is applied before the base context is attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    private fun setupToolbar() {
        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        toolbar.setContent {
            MaterialTheme {
                // This back action finishes without calling setResult, unlike the home menu item,
                // which sets RESULT_CANCELED first.
                SimpleToolbar(title = getString(R.string.action_change_password), onClick = UserChangePasswordActivitySetupToolbarClosure1x1x1x1(this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The returned Intent is passed to SnackbarHelper whatever the resultCode.
            REQUEST_RECOVER_PASSWORD -> SnackbarHelper.show(formLayout, data, Snackbar.LENGTH_LONG)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            return true
        }
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate has bound the views, so the lateinit fields are ready here.
        currentEdit.setText(savedInstanceState.getCharSequence(KEY_CURRENT))
        newEdit.setText(savedInstanceState.getCharSequence(KEY_NEW))
        confirmEdit.setText(savedInstanceState.getCharSequence(KEY_CONFIRM))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putCharSequence(KEY_CURRENT, currentEdit.text)
            putCharSequence(KEY_NEW, newEdit.text)
            putCharSequence(KEY_CONFIRM, confirmEdit.text)
        }
    }

    private fun setupObserver() {
        // The observer is tied to this activity's lifecycle, so after recreation it is registered
        // again in onCreate.
        viewModel.updatePasswordLiveData.observe(this) { result ->
            result.first?.let { setupSuccess() }
            // In the pair, a non-null first value means success and a non-null second value is an
            // error message. The two are checked separately.
            result.second?.let { setupError(it) }
        }
    }

    private fun attemptChange() {
        var isErrorField = false
        var focusView: View? = null

        currentLayout.error = null
        newLayout.error = null
        confirmLayout.error = null

        val currentPassword = currentEdit.text.toString()
        newPassword = newEdit.text.toString()
        val confirmPassword = confirmEdit.text.toString()

        // The checks run confirm, new, then current, bottom to top, so the last match, the topmost
        // empty field, ends up in focusView. Example: with current and confirm empty, both show
        // errors and focus goes to currentEdit.
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmLayout.error = getString(R.string.error_field_required)
            focusView = confirmEdit
            isErrorField = true
        }

        if (TextUtils.isEmpty(newPassword)) {
            newLayout.error = getString(R.string.error_field_required)
            focusView = newEdit
            isErrorField = true
        }

        if (TextUtils.isEmpty(currentPassword)) {
            currentLayout.error = getString(R.string.error_field_required)
            focusView = currentEdit
            isErrorField = true
        }

        // The mismatch check runs only when all three fields are filled, and its error is placed
        // on the new-password field.
        if (!isErrorField && newPassword != confirmPassword) {
            newLayout.error = getString(R.string.error_password_new_not_match)
            focusView = newEdit
            isErrorField = true
        }

        if (isErrorField) {
            focusView?.requestFocus()
        } else {
            updatePassword(currentPassword, newPassword)
        }
    }

    private fun showProgress(show: Boolean) {
        // The platform's short animation duration, in milliseconds, used for both fades.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        // Visibility is set at once and again in onAnimationEnd, so each view ends in the matching
        // state after its fade.
        formLayout.visibility = if (show) View.GONE else View.VISIBLE
        formLayout.animate().setDuration(shortAnimTime.toLong())
            .alpha((if (show) 0f else 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    formLayout.visibility = if (show) View.GONE else View.VISIBLE
                }
            })

        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        progressBar.animate().setDuration(shortAnimTime.toLong())
            .alpha((if (show) 1f else 0f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    progressBar.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
    }

    private fun updatePassword(currentPass: String, newPassword: String) {
        // The spinner stays until setupSuccess or setupError calls showProgress(false).
        showProgress(true)
        viewModel.updatePassword(currentPass, newPassword)
    }

    private fun setupSuccess() {
        showProgress(false)

        // Update local account password.
        val manager = AccountManager.get(this)
        // Only the first account of this type is updated. With no such account the local step is
        // skipped, yet the screen still finishes with success.
        val accounts = manager.getAccountsByType("com.daltavo.skedway")
        if (accounts.isNotEmpty()) {
            val account = accounts[0]
            manager.setPassword(account, newPassword)
        }

        val data = Intent()
        // The caller receives this message in the result Intent under the given extra key.
        data.putExtra("com.daltavo.skedway.EXTRA_MESSAGE", getString(R.string.success_password_changed))
        setResult(RESULT_OK, data)
        finish()
    }

    private fun setupError(error: String) {
        showProgress(false)
        // The snackbar is anchored on the current-password field. The form is visible again, so
        // the user can edit and retry.
        SnackbarHelper.show(currentEdit, error, Snackbar.LENGTH_LONG)
    }

    companion object {
        /**
         * Request code matched in onActivityResult. The KEY constants name the saved-state entries
         * for the three fields.
         */
        private const val REQUEST_RECOVER_PASSWORD = 9001
        private const val KEY_CURRENT = "current"
        private const val KEY_CONFIRM = "confirm"
        private const val KEY_NEW = "new"
    }
}
