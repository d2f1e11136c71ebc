/*
 * Shows a company logo and two sign-in choices, and handles the result of the single sign-on
 * route. Choosing credentials navigates onward with the email, company id, company name and logo
 * URL taken from the navigation arguments. Choosing single sign-on starts SKLogin.loginSSO with
 * the SAML URL and request code 9002, and the outcome comes back through onActivityResult. A
 * successful result must carry a LoginData extra whose user has an email before
 * SKLogin.createAccount is called. Otherwise a snackbar is shown on the SSO button.
 */
package com.daltavo.skedway.ui.features.signin.type

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.daltavo.skedway.R
import com.daltavo.skedway.SKLogin
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.SignInChooseTypeFragmentBinding
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

class SignChooseTypeFragment : Fragment() {
  private var _binding: SignInChooseTypeFragmentBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding, so it is only used from onViewCreated
   * onward.
   */
  private val binding get() = _binding!!
  /**
   * Arguments come from the navigation graph: email, companyId, companyName, logoUrl and samlUrl.
   */
  private val args: SignChooseTypeFragmentArgs by navArgs()

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    _binding = SignInChooseTypeFragmentBinding.inflate(inflater, container, false)
    val view = binding.root
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setup()
  }

  private fun setup() {
    setupView()
  }

  private fun setupView() = with(binding) {

      Glide.with(requireContext()).load(args.logoUrl).into(companyLogo)

      ssoComposeButton.apply {
        // Ties each composition to the view tree's lifecycle, so it is released with the
        // fragment's view rather than the fragment.
        setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
          MaterialTheme {
            SSOButton(
              onClick = {
                // 9002 is the request code checked in onActivityResult
                SKLogin.loginSSO(this@SignChooseTypeFragment, args.samlUrl, 9002)
              }
            )
          }
        }
      }
      credentialsComposeButton.apply {
        setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
          MaterialTheme {
            CredentialsButton(
              onClick = { this@SignChooseTypeFragment.goToPasswordScreen() }
            )
          }
        }
      }
  }

  fun goToPasswordScreen() {
    // Forwards four of the arguments; samlUrl is not passed to the password screen.
    openNavigationWith(
      SignChooseTypeFragmentDirections.toSignPasswordFragment(
        args.email,
        args.companyId,
        args.companyName,
        args.logoUrl
      ),
    )
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Only the SSO request code is handled here; any other code goes to the default handling.
    if (requestCode == 9002) {
      checkResult(resultCode, data)
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun checkResult(resultCode: Int, data: Intent?) {
    if (resultCode == RESULT_OK) {
      setupSuccessSSO(data)
    } else {
      // A failed or cancelled result hands the returned intent, which may be null, straight to
      // SnackbarHelper.
      SnackbarHelper.show(binding.ssoComposeButton, data, Snackbar.LENGTH_LONG)
    }
  }

  private fun setupSuccessSSO(data: Intent?) {
    val preferences = SkedwayPreferences.getInstance(requireContext())
    val errorMessage = getString(R.string.error_cant_read_sso_result)
    // A null intent or a missing extra returns early and shows the generic read error.
    val loginData = data?.getParcelableExtra<LoginData>("com.daltavo.skedway.EXTRA_LOGIN_DATA")
      ?: return SnackbarHelper.show(binding.ssoComposeButton, errorMessage, Snackbar.LENGTH_LONG)

    val email = loginData.user?.email
    // A null user or a null email also shows the read error, and no account is created.
    if (email != null) {
      SKLogin.createAccount(
        this@SignChooseTypeFragment,
        preferences.appEnvironment, email, null, loginData
      )
    } else {
      SnackbarHelper.show(binding.ssoComposeButton, errorMessage, Snackbar.LENGTH_LONG)
    }
  }


}
