/*
 * Lets the user choose favourite desks on the wizard's desk floor, either on a 3D map page in a
 * WebView or in a selectable list. setupView picks the mode from a view-model flag. In map mode,
 * the page signals that it is done through its title, and the chosen ids are then read by running
 * a script. In list mode, the view model's desk LiveData fills items, which the adapter and the
 * next button both read. Both paths end in goToNextStep, which stores the ids on the shared wizard
 * object and navigates onward.
 */
package com.daltavo.skedway.ui.features.wizard.favorite.desk

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.openNavigationWith
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentWizardFavoriteDeskBinding
import com.daltavo.skedway.model.entity.wizard.WizardListSpace
import com.daltavo.skedway.model.entity.wizard.WizardSpace
import com.daltavo.skedway.ui.features.wizard.WizardViewModel
import com.daltavo.skedway.ui.features.wizard.favorite.WizardFavoriteAdapter
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WizardFavoriteDeskFragment : Fragment() {

    private var _binding: FragmentWizardFavoriteDeskBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentWizardFavoriteDeskBinding
        get() = checkNotNull(_binding)

    private lateinit var client: WebViewClient
    private val viewModel: WizardViewModel by activityViewModel()

    private val favoriteAdapter by lazy {
        WizardFavoriteAdapter { index, selected, item ->
            updateSelection(index, selected, item)
        }
    }

    /**
     * Each pair holds the space's current selected state and the space itself; list order matches
     * adapter positions, which updateSelection relies on.
     */
    private val items = mutableListOf<Pair<Boolean, WizardSpace>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWizardFavoriteDeskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    //region TECHNICAL

    private fun setup() {
        setupView()
        setupListener()
    }

    private fun setupView() {
        // The flag is read once per view creation, so only one of the two modes is ever set up for
        // a given view.
        if (viewModel.selectedFloorDeskHas3DMap) {
            bindWebView()
        } else bindList()
    }

    //endregion

    //region WEBVIEW

    private fun bindWebView() {
        setupClient()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.favDeskWebView.settings.allowContentAccess = true
        binding.favDeskWebView.settings.allowFileAccess = false
        binding.favDeskWebView.settings.allowFileAccessFromFileURLs = false
        binding.favDeskWebView.settings.allowUniversalAccessFromFileURLs = false
        binding.favDeskWebView.settings.databaseEnabled = true
        binding.favDeskWebView.settings.domStorageEnabled = true
        binding.favDeskWebView.settings.javaScriptEnabled = true
        binding.favDeskWebView.settings.loadWithOverviewMode = true
        binding.favDeskWebView.settings.mediaPlaybackRequiresUserGesture = true

        binding.favDeskWebView.webViewClient = client
        // Without an auth token getWebViewUrl returns null and an empty URL is loaded.
        binding.favDeskWebView.loadUrl(getWebViewUrl() ?: "")

        // Child 2 shows the WebView; the list path shows child 1.
        binding.contentViewFlipper.displayedChild = 2
    }

    private fun getWebViewUrl(): String? {
        val preferences = SkedwayPreferences.getInstance(requireContext())
        val authToken = requireContext().getAuthToken() ?: return null

        return viewModel.getWebViewUrl(
            environment = preferences.appEnvironment,
            authToken = authToken,
            floorID = viewModel.wizard.floorIdDesk ?: 0,
            baseType = 1
        )
    }

    private fun getResult(view: WebView) {
        view.evaluateJavascript(mapResultScript) {
            // The script result arrives JSON-encoded, so it is parsed as an integer array, e.g.
            // "[4,9]" becomes [4, 9].
            val json = Gson().fromJson(it, Array<Int>::class.java)
            goToNextStep(json.toList())
        }
    }

    private fun setupClient() {
        client = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

            override fun onPageFinished(view: WebView, url: String) {
                // The title comparison ignores case; pages with other titles load without any
                // action.
                if (view.title.equals(mapResultTitle, true)) getResult(view)
            }
        }
    }

    //endregion

    //region LIST

    private fun bindList() {
        setupObserver()
        setupRecycler()
        getSpaces()
    }

    private fun setupObserver() {
        viewModel.deskLiveData.let { liveData ->
            liveData.observe(viewLifecycleOwner) { result ->
                result.first?.run { setupSuccess(this) }
                // Each emission is a pair, and both handlers run if both parts are non-null.
                result.second?.run { setupError(this) }
            }
        }
    }

    private fun getSpaces() {
        // With no token, nothing is requested and the screen stays as it is.
        requireContext().getAuthToken()?.also { token ->
            viewModel.getSpaces(
                authToken = token,
                floorID = viewModel.wizard.floorIdDesk ?: 0,
                baseType = 1
            )
        }
    }

    private fun setupSuccess(response: WizardListSpace) {
        items.clear()

        response.response?.forEach { space ->
            if (items.any { it.second == space }) return@forEach

            // A space starts selected if its id is in the previously saved favourites; a null
            // favourites list selects none.
            val isFav = viewModel.wizard.favoriteDesk?.any { it == space.id } ?: false
            items.add(Pair(isFav, space))
        }

        refreshList()
    }

    private fun setupError(message: String) {
        requireContext().toast(message)
        refreshList(success = false)
    }

    private fun refreshList(success: Boolean = true) {
        favoriteAdapter.submitList(items)
        // Redraws every row even when submitList receives the same list instance again.
        favoriteAdapter.notifyDataSetChanged()

        binding.nextButton.run {
            // Next stays disabled until at least one pair is true; e.g. all false gives
            // disable(true).
            disable(!items.any { it.first })
            gone(!success)
        }

        // Retry is shown only after an error, while next is hidden then.
        binding.retryButton.gone(success)
        binding.contentViewFlipper.displayedChild = 1
    }

    private fun setupRecycler() {
        binding.favDeskRecyclerView.setHasFixedSize(true)
        binding.favDeskRecyclerView.adapter = favoriteAdapter
    }

    //endregion

    //region USER INTERFACE

    private fun setupListener() {
        binding.nextButton.setOnClickListener {
            val selectedItems = items
                .filter { it.first }
                .map { it.second.id ?: 0 }

            goToNextStep(selectedItems)
        }

        binding.retryButton.setOnClickListener { getSpaces() }
    }

    internal fun updateSelection(index: Int, selected: Boolean, item: WizardSpace) {
        // Positions outside items are ignored.
        if (index !in items.indices) return
        items.removeAt(index)
        // The flag is inverted because selected is the item's current state, so a tap on a
        // selected desk deselects it.
        items.add(index, Pair(!selected, item))
        refreshList()
    }

    //endregion

    //region NAVIGATION

    private fun goToNextStep(desks: List<Int>) {
        viewModel.wizard.favoriteDesk = desks

        // If companyProductRoom is null, favourites are saved but no navigation happens; true with
        // room floors goes to room choice, otherwise to weekdays.
        viewModel.wizard.companyProductRoom?.run {
            if (this && viewModel.listFloorRoom.isNotEmpty()) goToFavoriteRoom()
            else goToWeekdays()
        }
    }

    private fun goToFavoriteRoom() {
        openNavigationWith(WizardFavoriteDeskFragmentDirections.toWizardFloorRoomFragment())
    }

    private fun goToWeekdays() {
        // Room floor and room favourites are cleared because the room step is skipped.
        viewModel.wizard.floorId = null
        viewModel.wizard.favoriteRoom = emptyList()

        openNavigationWith(WizardFavoriteDeskFragmentDirections.toWizardWeekdayFragment())
    }

    //endregion

    companion object {
        private const val mapResultScript = "getResultJSON()"
        private const val mapResultTitle = "Skedway WebView Map result"
    }
}
