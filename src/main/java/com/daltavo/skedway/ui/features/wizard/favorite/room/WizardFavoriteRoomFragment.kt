/*
 * Lets the user pick favorite rooms on the wizard's chosen floor, through either a web map or a
 * selectable list, depending on viewModel.selectedFloorRoomHas3DMap. On the map path, a page is
 * loaded from a URL that the view model builds from the environment, the auth token and the floor.
 * Once a page with the result title finishes, a script is run and its JSON array of room ids is
 * taken as the choice. On the list path, spaces are requested and observed into items, a shared
 * list of (selected, space) pairs that the adapter, the next button and updateSelection all read
 * or modify. Both paths end in goToNextStep.
 */
package com.daltavo.skedway.ui.features.wizard.favorite.room

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentWizardFavoriteRoomBinding
import com.daltavo.skedway.model.entity.wizard.WizardListSpace
import com.daltavo.skedway.model.entity.wizard.WizardSpace
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import com.daltavo.skedway.ui.features.wizard.favorite.WizardFavoriteAdapter
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardFavoriteRoomFragment : Fragment() {

    private var _binding: FragmentWizardFavoriteRoomBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: WizardViewModel by activityViewModel()
    private val favoriteAdapter by lazy {
        WizardFavoriteAdapter { position, isSelected, space ->
            updateSelection(position, isSelected, space)
        }
    }

    /**
     * Assigned only on the map path, in setupClient, which must run before setupWebView reads it.
     */
    private lateinit var client: WebViewClient

    private val items: MutableList<Pair<Boolean, WizardSpace>> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWizardFavoriteRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    // Configuration

    private fun setup() {
        setupView()
        setupListener()
    }

    private fun setupView() {
        if (viewModel.selectedFloorRoomHas3DMap) {
            bindWebView()
        } else {
            bindList()
        }
    }

    private fun bindWebView() {
        setupClient()
        setupWebView()
    }

    private fun setupClient() {
        client = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The title match ignores case, and pages with any other title are ignored, so
                // only the result page triggers getResult.
                if (view.title != null && view.title.equals(mapResultTitle, true)) {
                    getResult(view)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            }
        }
    }

    private fun setupWebView() {
        binding.favRoomWebView.settings.run {
            allowContentAccess = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }

        binding.favRoomWebView.webViewClient = client
        // Falls back to an empty URL when no auth token is stored.
        binding.favRoomWebView.loadUrl(getWebViewUrl() ?: "")
        // The map path shows child 2 of the flipper, and the list path shows child 1.
        binding.contentViewFlipper.displayedChild = 2
    }

    private fun getWebViewUrl(): String? {
        val preferences = SkedwayPreferences.getInstance(context = requireContext())
        val url = preferences.appEnvironment

        return requireContext().getAuthToken()?.let { token ->
            viewModel.getWebViewUrl(
                environment = url,
                authToken = token,
                floorID = viewModel.wizard.floorId ?: 0,
                baseType = 2
            )
        }
    }

    private fun getResult(view: WebView) {
        view.evaluateJavascript(mapResultScript) { value ->
            val result = Gson().fromJson(value, Array<Int>::class.java)
            goToNextStep(result.toList())
        }
    }

    private fun bindList() {
        setupObserver()
        setupRecycler()
        getSpaces()
    }

    private fun setupObserver() {
        viewModel.roomLiveData.observe(viewLifecycleOwner) { (success, error) ->
            success?.let { setupSuccess(it) }
            error?.let { setupError(it) }
        }
    }

    private fun getSpaces() {
        requireContext().getAuthToken()?.let { token ->
            viewModel.getSpaces(
                authToken = token,
                floorID = viewModel.wizard.floorId ?: 0,
                baseType = 2
            )
        }
    }

    private fun setupSuccess(spaces: WizardListSpace) {
        // Rebuilds the pairs from scratch on every response, skipping spaces equal to one already
        // added.
        items.clear()

        spaces.response?.forEach { space ->
            if (items.any { it.second == space }) {
                return@forEach
            }

            // Restores earlier picks: with favoriteRoom [5] and spaces with ids 5 and 8, this
            // gives (true, 5) and (false, 8).
            val isSelected = viewModel.wizard.favoriteRoom?.any { it == space.id } ?: false
            items.add(Pair(isSelected, space))
        }

        refreshList()
    }

    private fun setupError(message: String) {
        requireContext().toast(message)
        refreshList(false)
    }

    private fun refreshList(success: Boolean = true) {
        // The same mutable list is submitted every time, and notifyDataSetChanged then forces
        // every row to rebind.
        favoriteAdapter.submitList(items)
        favoriteAdapter.notifyDataSetChanged()

        with(binding) {
            // Next stays disabled until at least one pair is selected.
            nextButton.disable(!items.any { it.first })
            // An error hides next and shows retry, and a success does the reverse.
            nextButton.gone(!success)
            retryButton.gone(success)
            contentViewFlipper.displayedChild = 1
        }
    }

    private fun setupRecycler() {
        binding.favRoomRecyclerView.setHasFixedSize(true)
        binding.favRoomRecyclerView.adapter = favoriteAdapter
    }

    private fun setupListener() {
        with(binding) {
            nextButton.setOnClickListener {
                val selectedSpaces = items.filter { it.first }
                // Spaces without an id are sent on as 0.
                goToNextStep(selectedSpaces.map { it.second.id ?: 0 })
            }

            retryButton.setOnClickListener { getSpaces() }
        }
    }

    // Internals

    internal fun updateSelection(position: Int, isSelected: Boolean, space: WizardSpace) {
        // isSelected is the row's current state, so storing its negation toggles it. position must
        // be a valid index into items.
        items.removeAt(position)
        items.add(position, Pair(!isSelected, space))
        refreshList()
    }

    // Navigation

    private fun goToNextStep(items: List<Int>) {
        // Replaces any earlier selection with these ids.
        viewModel.wizard.favoriteRoom = items
        openNavigationWith(WizardFavoriteRoomFragmentDirections.toWizardWeekdayFragment())
    }

    // Companion Object

    companion object {
        /**
         * The title the map page must report when its result is ready, and the function called in
         * that page to read it.
         */
        private const val mapResultTitle = "Skedway WebView Map result"
        private const val mapResultScript = "getResultJSON()"
    }

}
