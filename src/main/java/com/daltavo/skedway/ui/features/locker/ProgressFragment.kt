/*
 * Shows a progress screen while it authenticates the user against the locker service and checks
 * whether they have a locker, then replaces itself with the matching screen. onCreate reads launch
 * values from the host activity's intent, and onCreateView binds views, starts the auth request
 * and registers two view-model observers. A successful auth result stores its token in
 * GlobalStates and starts the custom-user-id lookup, whose result decides where to navigate. An
 * auth error closes the activity instead.
 */
package com.daltavo.skedway.ui.features.locker

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgressFragment : Fragment() {

    private val viewModel: LockerViewModel by viewModel()

    private lateinit var progressBar: ProgressBar
    private lateinit var errorLayout: ViewGroup
    private lateinit var tvError: TextView
    private lateinit var btnError: MaterialButton
    /**
     * These defaults stay in place when the intent lacks IS_MAIN_ORIGIN; setupSuccess may later
     * overwrite qrCode and location.
     */
    private var isMainOrigin = false
    private var status = 0
    private var qrCode = ""
    private var location = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the launch values are set before any result can reach
        // navigate.
        getArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_progress, container, false)
        initViews(rootView)
        getLockerAuth()
        setupObservers()
        setupListeners()

        return rootView
    }

    private fun getArgs() {
        val intent: Intent = requireActivity().intent
        intent.let {
            // The other extras are read only when IS_MAIN_ORIGIN is present; otherwise all four
            // fields keep their defaults.
            if (it.hasExtra("IS_MAIN_ORIGIN")) {
                isMainOrigin = it.getBooleanExtra("IS_MAIN_ORIGIN", false)
                if (it.getStringExtra("QRcode") != null)
                    qrCode = it.getStringExtra("QRcode").toString()
                if (it.getStringExtra("LOCATION") != null)
                    location = it.getStringExtra("LOCATION").toString()
                status = it.getIntExtra("STATUS", 0)
            }
        }
    }

    private fun initViews(view: View) {
        progressBar = view.findViewById(R.id.progressBarLocker)
        errorLayout = view.findViewById(R.id.error_layout)
        tvError = view.findViewById(R.id.error_text)
        btnError = view.findViewById(R.id.error_button)
    }

    private fun setupListeners() {
        btnError.setOnClickListener {
            // Retry repeats only the lookup and needs the token saved after a successful auth; if
            // that never happened, the button does nothing.
            val lockerAuthToken = GlobalStates.lockeAuthToken
            lockerAuthToken?.let {
                getUserHasLocker(it)
            }
        }
    }

    private fun getLockerAuth() {
        val rootToken = requireContext().getAuthToken()
        // Without a stored root token no request is made, so neither observer receives anything
        // from this screen.
        rootToken?.let {
            viewModel.getLockerAuth(it)
        }
    }

    private fun getUserHasLocker(apiToken: String?) {
        viewModel.getCustomUserId(apiToken)
    }

    private fun setupObservers() {
        // The triple holds a success result, an error message and a progress flag; progress
        // visibility is updated on every emission.
        viewModel.customUserIdLiveData.observe(viewLifecycleOwner) { triple ->
            triple.first?.let {
                setupSuccess(it)
            }
            triple.second?.let { message ->
                btnError.show()
                tvError.text = message
            }
            showProgress(triple.third)
        }

        viewModel.lockerAuthLiveData.observe(viewLifecycleOwner) { pair ->
            pair.first?.let { auth ->
                getUserHasLocker(auth.token)
                GlobalStates.lockeAuthToken = auth.token
            }
            // Any non-null error, even one sent together with a result, shows a toast and closes
            // the activity.
            if (pair.second != null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.failed_to_authenticate_user), Toast.LENGTH_LONG
                ).show()
                requireActivity().finish()
            }
        }
    }

    private fun setupSuccess(user: LockerResult) {
        // foundRows is treated as the locker count; only exactly 1 copies qrCode and location from
        // the first locker.
        val hasLocker = user.status.foundRows
        if (hasLocker == 1) {
            qrCode = user.description.firstLocker.qrCode
            location = user.description.firstLocker.location
        }
        navigate(hasLocker)
    }

    /**
     * Hiding progress always reveals the error layout, whether or not an error message was set.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            errorLayout.gone()
            progressBar.show()
        } else {
            progressBar.gone()
            errorLayout.show()
        }
    }

    private fun navigate(hasLocker: Int) {
        // Example: not main origin with 0 lockers goes to the QR screen; main origin with 0 or 2
        // goes to the result screen with the intent values; 1 locker always books with the
        // locker's own qrCode.
        val navDirection: NavDirections = if (hasLocker == 0 && !isMainOrigin) {
            ProgressFragmentDirections.navigateToQRCode()
        } else if (isMainOrigin && hasLocker != 1) {
            ProgressFragmentDirections.navigateToLockerResult(qrCode, status, location, true)
        } else {
            ProgressFragmentDirections.navigateToBookingLocker(qrCode, hasLocker)
        }

        // popUpTo inclusive removes this screen from the back stack, so Back does not return to
        // the progress view.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.progressFragment, true).build()
        findNavController().navigate(navDirection, navOptions)
    }
}
