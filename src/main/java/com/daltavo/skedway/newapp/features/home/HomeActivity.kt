/*
 * Hosts the home screen: creation starts a sync, sets up analytics, registers the
 * notification-permission result handler and handles any NFC intent that launched the activity,
 * then builds the Compose tree around a navigation controller. Each resume may ask for
 * notification permission and turns on NFC foreground dispatch for Ndef tags, and each pause turns
 * it off. Tag intents from launch or from onNewIntent go through handleIntent. It takes the first
 * NDEF message from the extras or reads it from the tag, pulls the itemId value out of the app's
 * MIME record, and publishes that value or an error text through GlobalStates.setContentNfcTag.
 */
package com.daltavo.skedway.newapp.features.home

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.SyncViewModel
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.theme.SkedwayTheme
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.newapp.utils.review.SkedwayReviewUtils
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.io.IOException
import java.nio.charset.Charset

class HomeActivity : ComponentActivity() {
	private var userName: String? = null
	private val syncViewModel: SyncViewModel by viewModels()

	private lateinit var analytics: MixpanelAPI

	/**
	 * Created on first use, which is inside the LaunchedEffect.
	 */
	private val reviewUtils: SkedwayReviewUtils by lazy {
		SkedwayReviewUtils()
	}

	/**
	 * Null on devices without NFC; every use goes through ?. so NFC calls are then skipped.
	 */
	private var nfcAdapter: NfcAdapter? = null
	/**
	 * Assigned in onCreate through setup; checkPermissions in onResume launches it, so it must be
	 * registered before the first resume or the lateinit access throws.
	 */
	private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

	companion object {
		fun open(context: Activity) {
			val intent = Intent(context, HomeActivity::class.java).apply {
				// CLEAR_TASK together with NEW_TASK empties the existing task, so this activity
				// becomes its only root.
				flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			}

			context.startActivity(intent)
		}
	}

	override fun onResume() {
		super.onResume()

		checkPermissions()
		enableNfc()
	}

	override fun onPause() {
		super.onPause()

		// Pairs with enableNfc in onResume; foreground dispatch may only stay on while the
		// activity is resumed.
		nfcAdapter?.disableForegroundDispatch(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Runs before the activity is started, because registerForActivityResult inside
		// setupPermissions is not allowed after that point.
		setup()

		enableEdgeToEdge(
			statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
		)

		setContent {
			val navController: NavHostController = rememberNavController()
			val navBackStackEntry by navController.currentBackStackEntryAsState()
			val currentDestination: NavDestination? = navBackStackEntry?.destination

			// Keyed on the flag's value, so a recomposition that sees a new value restarts the
			// effect, and a review check runs only when the value is true.
			LaunchedEffect(RefreshHomeState.checkLastReview) {
				if (RefreshHomeState.checkLastReview) {
					reviewUtils.checkLastReview(this@HomeActivity)
				}
			}

			SkedwayTheme {
				HomeActivityContent(currentDestination, navController)
			}
		}
	}

	override fun attachBaseContext(newBase: Context?) {
		// Copies the incoming configuration and pins fontScale at 1.0 before the base context is
		// attached, so a system font scale of 1.3 still renders text at 1.0 here.
		val configuration = Configuration(newBase?.resources?.configuration)
		configuration.fontScale = 1.0f
		applyOverrideConfiguration(configuration)
		super.attachBaseContext(newBase)
	}

	private fun checkPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Asks only on API 33 and above, only while the permission is missing, and only until
			// the preferences report a denial.
			if (!haveNotificationPermission() && !SkedwayPreferences.getInstance(this).notificationPermissionDenied()) {
				permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
			}
		}
	}

	private fun haveNotificationPermission(): Boolean {
		return ContextCompat.checkSelfPermission(
			this,
			Manifest.permission.POST_NOTIFICATIONS
		) == PackageManager.PERMISSION_GRANTED
	}

	private fun setup() {
		setupSync()
		setupAnalytics()
		setupPermissions()
		setupNfc()
	}

	private fun setupSync() {
		syncViewModel.sync()
	}

	private fun setupAnalytics() {
		userName?.let { FirebaseCrashlytics.getInstance().setUserId(it) }
		analytics = AnalyticsDelegate.getInstance(this)
	}

	private fun setupPermissions() {
		permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
			val editor = SkedwayPreferences.getInstance(this@HomeActivity).editor

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// If the key is missing from the result map, nothing is written; a refusal stores
				// true under notificationDenied.
				permissions[Manifest.permission.POST_NOTIFICATIONS]?.let { hasPermissionGranted ->
					editor.putBoolean("notificationDenied", !hasPermissionGranted)
				}
			}

			editor.commit()
		}
	}

	@Suppress("DEPRECATION")
	private fun setupNfc() {
		nfcAdapter = NfcAdapter.getDefaultAdapter(this)

		// Covers a tag intent that started the activity; tags that arrive while it is in the
		// foreground come through onNewIntent.
		intent?.let { intentResult ->
			if (intentResult.action == NfcAdapter.ACTION_NDEF_DISCOVERED || intentResult.action == NfcAdapter.ACTION_TECH_DISCOVERED) handleIntent(intentResult)
		}
	}

	private fun enableNfc() {
		// FLAG_MUTABLE lets the system add the tag extras to this intent, and SINGLE_TOP delivers
		// it to the running instance through onNewIntent.
		val pendingIntent = PendingIntent.getActivity(
			this,
			0,
			Intent(this, HomeActivity::class.java).apply {
				addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			},
			PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		)

		// No action filters are given, so matching depends on the tech list, which names only
		// Ndef.
		val intentFilters = arrayOf<IntentFilter?>()
		val techList = arrayOf(arrayOf(Ndef::class.java.name))

		nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techList)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		intent?.let { intentResult ->
			if (intentResult.action == NfcAdapter.ACTION_NDEF_DISCOVERED || intentResult.action == NfcAdapter.ACTION_TECH_DISCOVERED) handleIntent(intentResult)
		}
	}

	private fun handleIntent(intent: Intent) {
		// Without the feature flag the tag is not read, and a text prefixed with skd_error= is
		// published.
		if (SkedwayFeatureFlags.hasNfcFeature(this)) {
			try {
				val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
				// Entries that are not NdefMessage become null, so a null first entry or a missing
				// extra falls through to tryReadTag.
				val messages = rawMessages?.map { it as? NdefMessage }
				val ndefMessage = messages?.firstOrNull()

				if (ndefMessage != null) {
					handleNdefMessage(ndefMessage)
				} else {
					tryReadTag(intent)
				}
			} catch (e: Exception) {
				GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
			}
		} else {
			GlobalStates.setContentNfcTag("skd_error=${getString(R.string.nfc_resource_unavailable)}")
		}
	}

	private fun handleNdefMessage(ndefMessage: NdefMessage) {
		val records = ndefMessage.records

		// Takes the first record that has a MIME TNF and an exact ASCII type match; all other
		// records are ignored.
		val record = records.firstOrNull {
			it.tnf == NdefRecord.TNF_MIME_MEDIA && it.type.contentEquals("application/skedway-app".toByteArray(Charsets.US_ASCII))
		}

		if (record != null) {
			val payload = record.payload
			// The high bit of the first payload byte selects the text encoding
			val textEncoding = if ((payload[0].toInt() and 128) == 0) "UTF-8" else "UTF-16"
			val tagContent = String(payload, Charset.forName(textEncoding))

			// Captures the text after itemId= up to the next & or the end. For example,
			// "a=1&itemId=42&b=2" yields "42", and a trailing "itemId=" yields an empty string.
			val itemIdRegex = "itemId=([^&]*)".toRegex()
			val itemIdMatch = itemIdRegex.find(tagContent)
			// With no match, the unreadable-tag text is published in place of an item id.
			val itemId = itemIdMatch?.groupValues?.get(1) ?: getString(R.string.tag_could_not_be_read)

			GlobalStates.setContentNfcTag(itemId)
		} else {
			GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
		}
	}

	private fun tryReadTag(intent: Intent) {
		try {
			// API 33 has a typed getParcelableExtra; older levels use the untyped call with a safe
			// cast, so a wrong type becomes null.
			val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
			} else {
				@Suppress("DEPRECATION")
				intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
			}

			if (tag != null) {
				// Ndef.get returns null for a tag that does not support NDEF.
				val ndef = Ndef.get(tag)

				if (ndef != null) {
					try {
						ndef.connect()

						val ndefMessage = ndef.ndefMessage

						handleNdefMessage(ndefMessage)
					} catch (ioException: IOException) {
						GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
					} finally {
						try {
							ndef.close()
						} catch (ignored: IOException) {
							GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
						}
					}
				} else {
					GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
				}
			} else {
				GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
			}
		} catch (e: Exception) {
			GlobalStates.setContentNfcTag(getString(R.string.tag_could_not_be_read))
		}
	}
}
