/*
 * Shows the privacy policy in a fragment whose view flipper switches between child views for error
 * and content. Once the view exists, it colors the status bar, builds a Compose toolbar, then
 * observes the view model's policy live data. Each emission is a pair: a non-null first value
 * fills the HTML text, and a non-null second value shows an error view whose retry returns the
 * flipper to child 0 and asks the view model again.
 */
package com.daltavo.skedway.ui.features.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.setupLoading
import com.daltavo.skedway.databinding.FragmentPrivacyPolicyBinding
import com.daltavo.skedway.model.PrivacyPolicyViewModel
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.components.SkErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyFragment : Fragment() {

    private var _binding: FragmentPrivacyPolicyBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    private val viewModel: PrivacyPolicyViewModel by viewModel()

    companion object {
        fun newInstance(): PrivacyPolicyFragment {
            return PrivacyPolicyFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses requireContext, so this must run while the fragment is attached.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_mint_cool)
        setup()
    }

    private fun setup() {
        setupToolbar()
        setupObservers()
    }

    private fun setupToolbar() {
        binding.toolbarComposeView.apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment's
            // own, so it is disposed together with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The back action finishes the whole host activity rather than popping this
                    // fragment.
                    SimpleToolbar(
                        title = stringResource(id = R.string.Privacy_policy)
                    ) { activity?.finish() }
                }
            }
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is only touched while it exists.
        viewModel.policyLiveData.observe(viewLifecycleOwner) {
            // Both halves are checked independently; if both are non-null, success runs first and
            // error then leaves child 1 showing.
            it.first?.let {
                setupSuccess(it)
            }
            it.second?.let {
                setupError()
            }

            // Runs on every emission, after whichever branch applied.
            binding.progressComposeView.setupLoading()
        }
    }

    private fun setupSuccess(it: PrivacyPolicyResponse) {
        with(binding) {
            policeContent.text = HtmlCompat.fromHtml(it.policyTranslation.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Child 2 holds the policy text.
            homeViewFlipper.displayedChild = 2
        }
    }

    private fun setupError() {
        with(binding) {
            errorDialogComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        SkErrorView(
                            type = SkErrorType.FailedLoadError,
                            textButton = R.string.try_again,
                            action = {
                                homeViewFlipper.displayedChild = 0
                                viewModel.getPolicy()
                            }
                        )
                    }
                }
            }
            // Child 1 holds the error view, rebuilt on each failure.
            homeViewFlipper.displayedChild = 1
        }
    }

}
