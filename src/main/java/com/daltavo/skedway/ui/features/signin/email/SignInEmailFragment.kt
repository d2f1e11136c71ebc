/*
 * Runs the first sign-in step: the user types an e-mail, the view model is asked for the companies
 * linked to it, and the observed result decides the next screen. A single company goes to password
 * entry, to a login-type chooser, or straight to SSO through SKLogin, depending on its saml and
 * loginExclusiveSSO values. Any other result opens the company selector. Separately, five logo
 * taps reveal an environment picker whose choice is stored as the "appEnvironment" integer
 * preference, and that stored value is read back when an SSO result creates the account.
 */
package com.daltavo.skedway.ui.features.signin.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.daltavo.skedway.R
import com.daltavo.skedway.SKLogin
import com.daltavo.skedway.app.extension.hideSoftKeyboard
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.showProgressNewButton
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.SignInEmailFragmentBinding
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.features.signin.company.CompanyModel
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.view.SnackbarHelper
import com.github.razir.progressbutton.hideProgress
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInEmailFragment : Fragment() {

    private var _binding: SignInEmailFragmentBinding? = null
    /**
     * Throws if read while _binding is null, such as before onCreateView has run.
     */
    private val binding get() = _binding!!
    private val viewModel: SignInEmailViewModel by viewModel()

    /**
     * Lives on the fragment, not the view, so after a view is recreated setInitEnviromentValue
     * shows the picker again instead of resetting the environment.
     */
    private var isShowEnviroment = false
    private var logoCount = 0
    /**
     * Set by goToNextScreen after validation, then sent to the view model by fetchCompanies.
     */
    private var email = ""

    companion object {
        fun newInstance() = SignInEmailFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SignInEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    /**
     * Observers are registered here, in onViewCreated, so viewLifecycleOwner already exists.
     */
    private fun setup() {
        setupComposeView()
        setInitEnviromentValue()
        setInitEnvironmentMenuValue()
        setupObservers()
        setupListeners()
    }

    private fun setupComposeView() {
        binding.textComposeView.apply {
            // Ties the composition's disposal to the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                SignInEmailTextComposeView()
            }
        }
    }

    /**
     * Until the picker has been revealed, each new view writes 0 (production) synchronously with
     * commit, so a hidden picker always means production.
     */
    private fun setInitEnviromentValue() = with(binding) {
        if (!isShowEnviroment) {
            SkedwayPreferences.getInstance(requireContext()).editor.putInt("appEnvironment", 0).commit()
        } else {
            signInInputEnvironment.show()
        }
    }

    private fun setupListeners() {
        binding.apply {
            signInImgLogo.setOnClickListener { countLogoClick() }
            signInBtnNext.setOnClickListener { goToNextScreen(this) }
            signInEditEnvironment.setOnClickListener { createEnvironmentMenu(it) }
        }
    }

    private fun goToNextScreen(binding: SignInEmailFragmentBinding) = binding.apply {
        // Progress starts before validation, so the invalid branch must restore the button label
        // itself; the valid branch leaves it spinning until setupSuccess or setupError hides it.
        signInBtnNext.showProgressNewButton()

        email = signInEditEmail.text.toString().trim()

        if (!email.isValidEmail()) {
            signInBtnNext.hideProgress(getString(R.string.action_next))
            SnackbarHelper.show(signInBtnNext, getString(R.string.error_invalid_email), 0)
        } else {
            hideSoftKeyboard()
            fetchCompanies()
        }
    }

    private fun setInitEnvironmentMenuValue() {
        binding.signInEditEnvironment.apply {
            setText(R.string.env_production)
            // The tag carries the environment number; setEnvironmentPreferences casts it back to
            // Int, which needs this initial value to be an Int.
            tag = 0
        }
    }

    private fun createEnvironmentMenu(view: View) {
        val wrapper = ContextThemeWrapper(requireContext(), R.style.PopupMenu)
        val popup = PopupMenu(wrapper, view)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                // Menu ids map to stored values as production 0, development 1, local 2, UAT 3,
                // staging 4; unknown ids return false so the click is not consumed.
                R.id.menu_local -> setEnviromentMenuItem(R.string.env_local, 2)
                R.id.menu_dev -> setEnviromentMenuItem(R.string.env_development, 1)
                R.id.menu_staging -> setEnviromentMenuItem(R.string.env_staging, 4)
                R.id.menu_uat -> setEnviromentMenuItem(R.string.env_uat, 3)
                R.id.menu_prd -> setEnviromentMenuItem(R.string.env_production, 0)
                else -> false
            }
        }

        showEnvironmentMenu(popup)
    }

    private fun showEnvironmentMenu(popup: PopupMenu) {
        val inflater: MenuInflater = popup.menuInflater
        // Release-signed builds inflate a separate menu resource; a listener branch whose id is
        // not in that menu can never fire.
        if (AndroidUtils.isReleaseSigned(requireContext())) {
            inflater.inflate(R.menu.environments_signed, popup.menu)
        } else {
            inflater.inflate(R.menu.environments, popup.menu)
        }
        popup.show()
    }

    /**
     * Returns true so PopupMenu treats the click as handled.
     */
    private fun setEnviromentMenuItem(text: Int, enviroment: Int): Boolean {
        binding.signInEditEnvironment.apply {
            setText(text)
            tag = enviroment
        }

        setEnvironmentPreferences()

        return true
    }

    private fun setEnvironmentPreferences() {
        val savedEnviroment = binding.signInEditEnvironment.tag as Int
        // Unlike the commit in setInitEnviromentValue, apply writes asynchronously.
        SkedwayPreferences.getInstance(requireContext()).editor.putInt("appEnvironment", savedEnviroment).apply()
    }

    // Five taps on the logo reveal the hidden environment selector
    private fun countLogoClick() = binding.apply {
        // Example: taps one to four only count, the fifth shows the input with an animated
        // transition and resets the counter, so five more taps replay the transition.
        logoCount++

        if (logoCount >= 5) {
            TransitionManager.beginDelayedTransition(container)
            signInInputEnvironment.show()

            logoCount = 0
            isShowEnviroment = true
        }
    }

    private fun fetchCompanies() {
        // The endpoint is appended directly to SKUrl.baseUrl, so that base must end with a
        // separator.
        val url = "${SKUrl.baseUrl}listCompany.php"
        viewModel.listCompany(url, email)
    }

    private fun setupObservers() {
        viewModel.apply {
            // Each emission is destructured into a success list and an error; both are checked
            // independently, so one carrying both runs both handlers.
            listCompanyLiveData.observe(viewLifecycleOwner){ (success, error) ->
                success?.let { setupSuccess(it) }
                if (error != null) setupError()
            }
        }
    }

    private fun setupSuccess(data: List<CompanyModel>?) {
        SKUrl.reloadModules()

        if (data != null) {
            // Exactly one company is handled here; an empty list, like one with several entries,
            // falls through to the selector.
            takeIf { data.size == 1 }?.let {
                this.checkCompany(data.first())
            } ?: run {
                goToCompanySelectorScreen(data)
            }
        }

        // Runs even when data is null, so the progress spinner never stays on after a success
        // emission.
        binding.signInBtnNext.hideProgress(getString(R.string.action_next))
    }

    private fun checkCompany(company: CompanyModel) {
        val data = company.saml
        // Example: saml set and loginExclusiveSSO true starts SSO; saml set and the flag false or
        // null opens the chooser; saml null always opens the password screen.
        when {
            data != null -> {
                if (company.loginExclusiveSSO == true){
                    // 9002 is the request code handled in onActivityResult
                    SKLogin.loginSSO(this, data, 9002)
                } else {
                    goToScreenChooseType(company)
                }
            }
            else -> goToPassWordScreen(company)
        }
    }

    /**
     * Every error emission is shown as "user not found", whatever its content.
     */
    private fun setupError() {
        binding.signInBtnNext.hideProgress(getString(R.string.action_next))
        SnackbarHelper.show(binding.signInBtnNext, getString(R.string.error_user_not_found), 0)
    }

    private fun goToCompanySelectorScreen(companies: List<CompanyModel>) {
        // Each route out of this screen calls clearResult before navigating.
        viewModel.clearResult()
        val action = SignInEmailFragmentDirections.toNavigationCompanySelector(
            companies = companies.toTypedArray(),
            email = binding.signInEditEmail.text.toString())
        openNavigationWith(action)
    }

    private fun goToPassWordScreen(company: CompanyModel) {
        viewModel.clearResult()

        val action = SignInEmailFragmentDirections.navigationEmailToPassword(
            email = binding.signInEditEmail.text.toString(),
            companyId = company.id,
            companyName = company.name,
            logoUrl = company.logoUrl ?: ""
        )

        openNavigationWith(action)
    }

    private fun goToScreenChooseType(company: CompanyModel) {
        viewModel.clearResult()

        val action = SignInEmailFragmentDirections.toSignChooseTypeFragment(
            email = binding.signInEditEmail.text.toString(),
            companyId = company.id,
            companyName = company.name,
            logoUrl = company.logoUrl ?: "",
            samlUrl = company.saml ?: ""
        )

        openNavigationWith(action)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            9002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The extra is fetched by its full string key; a missing extra, a missing user
                    // or a missing e-mail all fall into the check below.
                    val loginData = data?.getParcelableExtra<LoginData>("com.daltavo.skedway.EXTRA_LOGIN_DATA")
                    val email = loginData?.user?.email

                    if (loginData == null || email == null) {
                        SnackbarHelper.show(binding.signInBtnNext, getString(R.string.error_cant_read_sso_result), 0)
                        return
                    }

                    // The environment is read back from preferences, so it is whatever the picker
                    // or setInitEnviromentValue last stored.
                    SKLogin.createAccount(
                        this,
                        SkedwayPreferences.getInstance(requireContext()).appEnvironment,
                        email,
                        null,
                        loginData
                    )
                } else {
                    // Cancelled or failed SSO results hand the raw result intent to SnackbarHelper
                    // to display.
                    SnackbarHelper.show(binding.signInBtnNext, data, 0)
                }
            }
            else -> {
                // Codes other than 9002 go to the default Fragment handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}

// Headline of the e-mail screen (its decompiled lambdas are in ComposableSingletons*.kt)
@Composable
fun SignInEmailTextComposeView() = MaterialTheme {
    // One Text shows two styles: the main phrase in manropeFamily and an appended italic
    // libreBaskervilleFamily span, both white at 30sp and centred.
    Text(
        buildAnnotatedString {
            append(stringResource(R.string.enjoy_your_best_in_person_work_experience))
            withStyle(SpanStyle(color = simpleWhite, fontSize = 30.sp, fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Italic, fontFamily = libreBaskervilleFamily)) {
                // The leading space is added here because the two strings are joined without a
                // separator.
                append(" " + stringResource(R.string.in_person))
            }
        },
        modifier = Modifier.padding(vertical = 4.dp),
        color = simpleWhite,
        fontSize = 30.sp,
        fontFamily = manropeFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
    )
}
