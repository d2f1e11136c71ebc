/*
 * Second step of sign-in: it shows a company logo and a recovery hint taken from navigation
 * arguments, then either logs in with the typed password or asks for a password recovery email.
 * Both network actions call the view model and observe the LiveData it returns. A one-permit
 * semaphore is acquired before each request and released in the result observer, so only one
 * request is started at a time. A successful login goes to SKLogin.createAccount, unless the
 * user's password is flagged as expired; in that case a dialog offers recovery instead. The
 * environment code is read from SkedwayPreferences on each use.
 */
package com.daltavo.skedway.ui.features.signin.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.daltavo.skedway.R
import com.daltavo.skedway.SKLogin
import com.daltavo.skedway.app.extension.showProgressButton
import com.daltavo.skedway.app.extension.showProgressNewButton
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.SignInPasswordFragmentBinding
import com.daltavo.skedway.model.UserAccountViewModel
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.sync.Semaphore

class SignInPasswordFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before inflation.
     */
    private var _binding: SignInPasswordFragmentBinding? = null
    private val binding: SignInPasswordFragmentBinding
        get() = _binding!!

    private val viewModel: UserAccountViewModel by viewModels()

    /**
     * Single permit: tryAcquire returns false without waiting while a request holds it, so taps
     * during a pending request start nothing new.
     */
    private val semaphore: Semaphore by lazy {
        Semaphore(1)
    }

    /**
     * Supplies email, companyId, companyName and logoUrl; the email and company are reused
     * unchanged for both login and recovery.
     */
    private val args: SignInPasswordFragmentArgs by navArgs()

    companion object {
        fun newInstance() = SignInPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignInPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set company logo
        setCompanyLogo()

        setRecoverPassHintText()

        setupListener()
    }

    private fun setRecoverPassHintText() {
        // Puts the company name into the recover_pass_hint format string.
        binding.passTxtForgotCreateHint.text =
            getString(R.string.recover_pass_hint, args.companyName)
    }

    private fun setCompanyLogo() {
        Glide.with(this)
            .load(args.logoUrl)
            .into(binding.passwordImgCover)
    }

    private fun setupListener() {
        binding.passBtnNext.setOnClickListener { attemptLogin() }
        binding.passBtnForgot.setOnClickListener { sendEmailToRecoverPassword() }
    }

    private fun sendEmailToRecoverPassword() {
        recoverPassword(args.email, args.companyId)
    }

    private fun attemptLogin() {
        val email = args.email
        val password = binding.passEditPassword.text.toString()
        val companyId = args.companyId

        when {
            // An empty password shows an inline required-field error and sends no request.
            password.isEmpty() -> {
                binding.passEditPassword.error = getString(R.string.error_field_required)
                binding.passEditPassword.requestFocus()
            }
            else -> {
                loginSkedway(environment, email, password, companyId)
            }
        }
    }

    private fun loginSkedway(
        environment: Int,
        email: String,
        password: String,
        companyId: Int?
    ) {
        // The progress indicator is shown before the semaphore check, so it is also shown when
        // tryAcquire fails.
        binding.passBtnNext.showProgressNewButton()

        if (semaphore.tryAcquire()) {
            // The observer is tied to the activity's lifecycle, not to the fragment's view
            // lifecycle.
            viewModel.login(environment, email, password, companyId)
                .observe(requireActivity()) { result ->
                    semaphore.release()
                    // Statuses other than SUCCESS and ERROR fall into the empty else branch and
                    // leave the progress indicator as it is.
                    when (result.status) {
                        ResultData.Status.SUCCESS -> {
                            result.data?.let { data ->
                                if (data.user?.expiredPassword == true) {
                                    // For an expired password, the dialog opens, the typed
                                    // password is cleared and the button label goes back to
                                    // "next", so the user can retry or recover.
                                    showExpiredPasswordDialog()
                                    binding.passEditPassword.setText("")
                                    binding.passBtnNext.hideProgress(R.string.action_next)
                                } else {
                                    // The email, password, environment and login response are all
                                    // passed to SKLogin.createAccount.
                                    SKLogin.createAccount(this, environment, email, password, data)
                                }
                            }
                        }
                        ResultData.Status.ERROR -> {
                            // A null server message falls back to the generic unknown-error
                            // string, which is shown on the password field.
                            val message = result.message ?: getString(R.string.error_unknow)
                            binding.passEditPassword.error = message
                            binding.passEditPassword.requestFocus()
                            binding.passBtnNext.hideProgress(R.string.action_next)
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun showExpiredPasswordDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(getString(R.string.password_expired))
        alertDialogBuilder.setMessage(getString(R.string.msg_password_expired))
        // The "back" button has an empty handler, so it only closes the dialog.
        alertDialogBuilder.setNegativeButton(getString(R.string.back)) { _, _ -> }
        alertDialogBuilder.setPositiveButton(getString(R.string.change)) { _, _ ->
            sendEmailToRecoverPassword()
        }
        // The dialog cannot be dismissed by back press or an outside tap; the user must pick one
        // of the two buttons.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.create().show()
    }

    private fun recoverPassword(email: String, companyId: Int?) {
        // Recovery shows progress on the "next" button too, but through showProgressButton rather
        // than showProgressNewButton.
        binding.passBtnNext.showProgressButton()

        if (semaphore.tryAcquire()) {
            viewModel.recoverPassword(environment, email, companyId)
                .observe(requireActivity()) { result ->
                    semaphore.release()
                    when (result.status) {
                        ResultData.Status.SUCCESS -> {
                            // Here the label is restored from a resolved string, while the login
                            // path passes the resource id.
                            binding.passBtnNext.hideProgress(getString(R.string.action_next))
                            SnackbarHelper.show(
                                binding.passBtnNext,
                                getString(R.string.success_recover_password_email),
                                Snackbar.LENGTH_LONG
                            )
                        }
                        ResultData.Status.ERROR -> {
                            binding.passBtnNext.hideProgress(getString(R.string.action_next))
                            val message = result.message ?: getString(R.string.error_unknow)
                            // Recovery results show up as a long snackbar anchored on the "next"
                            // button, not as a field error.
                            SnackbarHelper.show(binding.passBtnNext, message, Snackbar.LENGTH_LONG)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Each read calls requireContext, so reading this property while the fragment is detached
     * throws.
     */
    private val environment: Int
        get() {
            val skedwayPreferences: SkedwayPreferences =
                SkedwayPreferences.getInstance(this.requireContext())
            return skedwayPreferences.appEnvironment
        }
}
