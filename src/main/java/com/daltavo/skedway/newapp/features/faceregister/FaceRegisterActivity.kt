/*
 * Hosts face registration: it renders FaceRegisterScreen from the view model's state and wires its
 * buttons to two actions. startCapture configures the face SDK through its static Config holder
 * and opens the SDK's camera activity. The capture comes back through that callback into
 * viewModel.sendFace. When the state turns Done, the biometry status is written to preferences,
 * and leave closes the activity.
 */
package com.daltavo.skedway.newapp.features.faceregister

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.FaceCallback
import br.com.dalterio.facesdk.config.FaceConfig
import br.com.dalterio.facesdk.ui.FaceCameraActivity
import com.daltavo.skedway.newapp.features.home.HomeActivity
import com.daltavo.skedway.newapp.theme.SkedwayTheme
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.home.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Registers the user's face: instructions, capture with the face SDK, upload, then on to the home. */
class FaceRegisterActivity : ComponentActivity() {

    private val viewModel: FaceRegisterViewModel by viewModel()

    companion object {
        fun open(context: Activity) {
            context.startActivity(Intent(context, FaceRegisterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag info is read once per onCreate, before composition, and passed to the screen
        // unchanged.
        val info = SkedwayFeatureFlags.facialBiometryInfo(this)
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // Keyed on the state, so the preferences write runs once each time the state changes
            // to Done, not on every recomposition.
            LaunchedEffect(uiState) {
                if (uiState is FaceRegisterUiState.Done) viewModel.updateBiometryStatusInPrefs(this@FaceRegisterActivity)
            }
            SkedwayTheme {
                FaceRegisterScreen(
                    info, uiState,
                    onStartClick = ::startCapture,
                    onLaterClick = ::leave,
                    onCancel = ::leave,
                    onTryAgain = ::startCapture,
                    onDone = ::leave,
                )
            }
        }
    }

    private fun startCapture() {
        // The config and callback are assigned before the camera activity starts. Each call
        // replaces the previous ones, so Try again installs a fresh callback that again feeds this
        // activity's view model.
        Config.config = FaceConfig()
        Config.callback = FaceCallback { viewModel.sendFace(it) }
        startActivity(Intent(this, FaceCameraActivity::class.java))
    }

    /** Opened over the profile it goes back there; opened at the start (Splash, login) it goes on to the home. */
    private fun leave() {
        // When this activity is the task's root, finishing it alone would empty the task, so a
        // home activity is started first.
        if (isTaskRoot) {
            // The feature flag chooses between the new HomeActivity and MainActivity.
            if (SkedwayFeatureFlags.useNewHome(this)) HomeActivity.open(this) else MainActivity.open(this)
        }
        finish()
    }
}
