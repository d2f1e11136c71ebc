/*
 * Inflates the home layout and, in onCreate, wires bottom navigation, product sync, the survey
 * observer and the force-update check in that order. A failed product sync shows a Compose error
 * dialog that closes the activity. A survey result opens a health statement dialog, and a Remote
 * Config entry matching the installed version name shows a force-update dialog. Fragments toggle
 * the bottom bar through the show and hide methods of BottomNavigationInterface.
 */
package com.daltavo.skedway.ui.features.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getUserName
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.goToMoreScreen
import com.daltavo.skedway.app.extension.goToPlayStore
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.databinding.ActivityNewMainBinding
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.ui.compose.alerts.ForceUpdateDialog
import com.daltavo.skedway.ui.compose.alerts.SkErrorDialog
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.widget.HealthStatementDialog
import com.daltavo.skedway.ui.widget.ProductPlanDialog
import com.daltavo.skedway.utils.Analytics
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Classic home: bottom navigation over the main graph, product sync and the force-update check. */
class MainActivity : AppCompatActivity(), BottomNavigationInterface {
    /**
     * Assigned in onCreate before any setup step reads it.
     */
    private lateinit var binding: ActivityNewMainBinding
    /**
     * Koin creates this lazily on first access, scoped to this activity.
     */
    private val homeViewModel: NewHomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()
        setupProducts()
        setupHealthStatement()
        setupRemoteConfig()
    }

    private fun setupNavigation() = with(binding) {
        // The cast throws if the container is missing or is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.xml.nav_main)
        navView.setupWithNavController(navController)
        // Returning true consumes the tap, so the More item opens its own screen instead of being
        // treated as a navigation destination.
        navView.menu.findItem(R.id.moreActivity).setOnMenuItemClickListener { goToMoreScreen(); true }
        newBookButton.setOnClickListener {
            Analytics.trackEvent(AnalyticsText.HOME_PRODUCTS_BUTTON_CLICKED)
            ProductPlanDialog.open(this@MainActivity)
        }
    }

    /** Syncs the company's products, sites, buildings and floors into the database (`syncSchedulableType.php`). */
    private fun setupProducts() {
        // Progress is hidden on both outcomes; a failure without an error type falls back to
        // FailedLoadError.
        homeViewModel.productApiLiveData.observe(this) { (success, errorType) ->
            binding.progressBar.gone()
            if (!success) setupError(errorType ?: SkErrorType.FailedLoadError)
        }
        // Without a token nothing is fetched and the progress bar is never shown, but the observer
        // above is already registered.
        val authToken = getAuthToken() ?: return
        binding.progressBar.show()
        homeViewModel.fetchProducts(authToken)
        // Board posts are requested alongside the products; their result is not observed here.
        homeViewModel.getBoardPosts(authToken)
    }

    /** The products' health statement card asks the company's survey (`getSurvey.php`); it opens as the statement to answer. */
    private fun setupHealthStatement() =
        homeViewModel.surveyResultLiveData.observe(this) { (result, message, _) ->
            result?.survey?.run {
                with(surveyTranslation) {
                    // A survey without an id is passed as 0; the dialog is shown with a fixed tag
                    // in this activity's fragment manager.
                    HealthStatementDialog(title.orEmpty(), contentMessage.orEmpty(), content.orEmpty(), surveyId ?: 0, getUserName(this@MainActivity),
                        interruptUse, infoMessagePositive, infoMessageNegative).show(supportFragmentManager, "HealthStatementDialog")
                }
            }
            // The message is toasted independently of the survey, so a result can produce both a
            // dialog and a toast.
            message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }

    private fun setupError(errorType: SkErrorType) =
        binding.errorDialogComposeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the dialog
            // does not outlive the activity.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                var showDialog by remember { mutableStateOf(true) }
                MaterialTheme {
                    if (showDialog) {
                        // Closing hides the dialog and then finishes the activity, since the home
                        // cannot work without its products.
                        SkErrorDialog(errorType, R.string.action_close) {
                            showDialog = false
                            finish()
                        }
                    }
                }
            }
        }

    /** Remote Config holds a JSON map of app version to "update required"; the defaults force nothing. */
    private fun setupRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        // A fetch within an hour of the last successful one is served from cached values instead
        // of the network.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600L })
        // The default parses to an empty map, so a missing key or failed fetch forces no update.
        remoteConfig.setDefaultsAsync(mapOf(KEY_FORCE_UPDATE to "{}"))
        // The listener is tied to this activity and runs on completion whether the fetch succeeded
        // or not, reading the active or default value.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            val versions: Map<String, Boolean>? = Gson().fromJson(
                remoteConfig.getString(KEY_FORCE_UPDATE),
                MainActivitySetupRemoteConfigMapTypeClosure1x1x1().type,
            )
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            // Only an entry whose key equals the installed versionName with value true shows the
            // dialog. A value of false, a missing key or a null map leaves the app usable.
            if (versions?.get(versionName) == true) showForceUpdateDialog()
        }
    }

    private fun showForceUpdateDialog() =
        binding.forceUpdateComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The first action opens the store listing; the second finishes the activity.
            setContent { ForceUpdateDialog({ goToPlayStore() }, { finish() }) }
        }

    override fun show() = binding.run { bottomBar.show(); navView.show(); newBookButton.show() }

    /**
     * The bar and navigation are removed with gone, while the book button uses its own hide.
     */
    override fun hide() = binding.run { bottomBar.gone(); navView.gone(); newBookButton.hide() }

    companion object {
        private const val KEY_FORCE_UPDATE = "force_update"

        /**
         * CLEAR_TASK with NEW_TASK empties the current task, so this becomes its only activity and
         * back leaves the app.
         */
        fun open(context: Activity) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
