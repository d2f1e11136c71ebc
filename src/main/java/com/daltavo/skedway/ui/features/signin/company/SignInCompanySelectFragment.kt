/*
 * Shows the companies passed in through navigation arguments as a single-choice list and routes
 * the user once one is picked. Tapping a row marks only that row as selected, stores the matching
 * CompanyModel, updates the next button and loads the company logo. The next button chooses from
 * the stored company: a SAML company with exclusive SSO starts SSO login under request code 9002,
 * any other SAML company goes to the choose-type screen, and a company without SAML goes to the
 * password screen. onActivityResult turns a successful 9002 result into an account, or shows a
 * snackbar.
 */
package com.daltavo.skedway.ui.features.signin.company

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daltavo.skedway.R
import com.daltavo.skedway.SKLogin
import com.daltavo.skedway.app.extension.disableNewButton
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.base.ItemSelectorCenterView
import com.daltavo.skedway.base.SKSingleSelectorAdapter
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ItemSelectorCenterBinding
import com.daltavo.skedway.databinding.SignInCompanySelectFragmentBinding
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

internal class SignInCompanySelectFragment : Fragment() {

    companion object {

        fun newInstance(): SignInCompanySelectFragment {
            return SignInCompanySelectFragment()
        }
    }

    private val args : SignInCompanySelectFragmentArgs by navArgs()

    private var _binding: SignInCompanySelectFragmentBinding? = null
    private val binding: SignInCompanySelectFragmentBinding
        get() = _binding!!

    /**
     * Assigned only in onClick, so the next-button handler depends on a row having been tapped
     * first.
     */
    private lateinit var selectedCompany: CompanyModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SignInCompanySelectFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupAdapter()
    }

    /**
     * item is the adapter position, and the Triple is (selected flag, company id, name). Positions
     * match args.companies indexes because setupAdapter maps the companies in order.
     */
    private val onClick: (Int, Triple<Boolean, Int, String>) -> Unit = { item, model ->
        adapter.run {
            // Clears every flag, then sets only the tapped one. Tapping row 2 after row 0 leaves
            // items[2].first as the only true flag.
            items.forEachIndexed { index, bool -> items[index] = bool.copy(first = false) }
            selectedItem = model
            items[item] = items[item].copy(first = true)
            notifyDataSetChanged()
        }

        selectedCompany = args.companies[item]

        adapter.selectedItem?.let {
            binding.selectorBtnNext.disableNewButton(false) }
            ?:run{
                binding.selectorBtnNext.disableNewButton(true)
            }
        Glide.with(this).load(selectedCompany.logoUrl).into(binding.selectorImgCover)
    }

    /**
     * Declared after onClick because property initializers run top to bottom; declared earlier,
     * the adapter would receive an onClick that is still null.
     */
    private val adapter = SKSingleSelectorAdapter<ItemSelectorCenterBinding, Triple<Boolean, Int, String>>(
        viewBindingFactory = { layoutInflater.let { inflater -> ItemSelectorCenterView(inflater, it) } },
        onClick = onClick)

    private fun setupAdapter() = with(adapter) {
        // Every row starts unselected, and rows keep the same order as args.companies.
        addItems(args.companies.map { Triple(false, it.id, it.name) })
        binding.selectorRv.adapter = adapter
    }

    private fun setupListener() = with(binding) {
        selectorBtnNext.setOnClickListener {
            // Example: a company with a saml value and loginExclusiveSSO true starts SSO. The same
            // company with loginExclusiveSSO null or false goes to the choose-type screen.
            when {
                selectedCompany.saml != null ->
                    when(selectedCompany.loginExclusiveSSO){
                        // 9002 is the request code of the SSO login result
                        true-> SKLogin.loginSSO(this@SignInCompanySelectFragment, selectedCompany.saml!!, 9002)
                        else-> goToScreenChooseType()
                    }
                else -> goToPasswordScreen()
            }
        }
    }


    /**
     * Null logoUrl and saml are passed as empty strings, while goToPasswordScreen passes logoUrl
     * as it is.
     */
    private fun goToScreenChooseType() =
        openNavigationWith(SignInCompanySelectFragmentDirections
            .toSignChooseTypeFragment(args.email, selectedCompany.id, selectedCompany.name, selectedCompany.logoUrl ?: "", selectedCompany.saml ?: ""))

    private fun goToPasswordScreen() {
        findNavController().navigate(SignInCompanySelectFragmentDirections
            .toNavigationPassword(args.email, selectedCompany.id, selectedCompany.name, selectedCompany.logoUrl))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode){
            9002 ->
                if(resultCode == Activity.RESULT_OK){
                    // An account is created for the current app environment only when both the
                    // LoginData extra and its user's email are present; otherwise the user sees
                    // the can't-read error.
                    val connected = data?.getParcelableExtra<LoginData>("com.daltavo.skedway.EXTRA_LOGIN_DATA")
                    val email = connected?.user?.email

                    if(connected != null && email != null){
                        SKLogin.createAccount(this@SignInCompanySelectFragment, SkedwayPreferences.getInstance(requireContext()).appEnvironment, email,null, connected)
                    }else {
                        SnackbarHelper.show(
                            binding.selectorBtnNext,
                            getString(R.string.error_cant_read_sso_result),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }else{
                    // A cancelled or failed SSO result hands the returned intent, which may be
                    // null, to SnackbarHelper to show.
                    SnackbarHelper.show(binding.selectorBtnNext, data, Snackbar.LENGTH_LONG)
                }
            else ->{
                // Results from other request codes go to the default Fragment handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
