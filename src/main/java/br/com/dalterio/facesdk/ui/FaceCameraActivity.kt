/*
 * Gates entry to the face camera screen behind three checks, run in order: the device must have a
 * camera, the camera permission must be granted, and the configured license key must match the
 * stored one or be accepted by a network activation call. onCreate starts the chain. Permission
 * answers and returns from the settings screen both lead to activeLicense. Only a passing license
 * hides the progress bar and shows FaceCameraFragment; each failure shows a dialog that finishes
 * the activity, or finishes it directly. The accepted key is saved in private preferences, so
 * later launches skip the network call.
 */
package br.com.dalterio.facesdk.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.network.Network
import br.com.dalterio.facesdk.ui.dialog.AlertDialogButton
import br.com.dalterio.facesdk.ui.dialog.CustomAlertDialog
import br.com.dalterio.facesdk.ui.fragment.FaceCameraFragment
import org.json.JSONObject

class FaceCameraActivity : AppCompatActivity() {

    companion object {
        private val TAG = "FaceSDK/FaceCameraActivity"
        /**
         * Holds only the camera permission, so onRequestPermissionsResult reads just
         * grantResults[0].
         */
        private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)
        private const val REQUEST_CAMERA_PERMISSION = 1
    }

    private val network: Network = Network()
    private lateinit var progressBar: ProgressBar
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Lets navigateToCameraFragment tell a fresh start from a recreation.
     */
    private var mSavedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_camera)
        supportActionBar?.hide()
        mSavedInstanceState = savedInstanceState

        progressBar = findViewById(R.id.progressBar)

        // Registered in onCreate, before the activity starts, as result launchers require. When
        // the user comes back from the settings screen, the permission is checked again and the
        // result code is ignored.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (!hasPermissions(this, PERMISSIONS_REQUIRED)) {
                CustomAlertDialog(
                    "No permissions found",
                    getString(R.string.request_permission),
                    AlertDialogButton("OK") {
                        finish()
                    }
                ).show(this)
            } else
                activeLicense()
        }

        // The editor is shared by the success path, which stores the key, and by clearStorage,
        // which wipes everything.
        sharedPreferences = getSharedPreferences("LicensePrefs", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        if (!hasCameras(this)) {
            CustomAlertDialog(
                "No camera found",
                "No camera found on device.",
                AlertDialogButton("OK") {
                    finish()
                }
            ).show(this)
        } else {
            if (!hasPermissions(this, PERMISSIONS_REQUIRED))
                ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED, REQUEST_CAMERA_PERMISSION)
            else
                activeLicense()
        }
    }

    /**
     * After a recreation the fragment manager restores the fragment it already had, so the
     * fragment is added only when there is no saved state, which avoids a second copy.
     */
    private fun navigateToCameraFragment() {
        try {
            if (mSavedInstanceState == null)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main, FaceCameraFragment.newInstance())
                    .commit()

        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as from an interrupted request, is ignored, and the screen keeps
        // waiting.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                activeLicense()
            else {
                // True after a plain denial, so RE-TRY can prompt again. False when the system
                // will no longer prompt, so the user is sent to the app's settings page instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    CustomAlertDialog(
                        "Permissions denied",
                        getString(R.string.request_permission_confirmation),
                        AlertDialogButton("I'M SURE") {
                            finish()
                        },
                        AlertDialogButton("RE-TRY") {
                            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED, REQUEST_CAMERA_PERMISSION)
                        }
                    ).show(this)
                } else {
                    CustomAlertDialog(
                        "Permissions denied",
                        getString(R.string.request_permission_settings),
                        AlertDialogButton("OK") {
                            finish()
                        },
                        AlertDialogButton("SETTINGS") {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            intentActivityResultLauncher.launch(intent)
                        }
                    ).show(this)
                }
            }
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array yields true.
     */
    private fun hasPermissions(
        context: Context,
        permissions: Array<String>
    ): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * FEATURE_CAMERA_ANY counts front, back and external cameras.
     */
    private fun hasCameras(context: Context): Boolean {
        val packageManager = context.packageManager
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * A blank or whitespace-only key finishes the activity at once. For example, with stored "abc"
     * and configured "abc", the network is skipped. With configured "abd", activation runs, and a
     * 403 reply wipes the preferences and finishes.
     */
    private fun activeLicense() {
        val key = Config.config.licenseKey
        if (key.trim().isEmpty())
            Log.e(TAG, "License key not provided. Please provide one, if you don't have one, contact support https://support.example/contacts").also {
                finish()
            }
        else {
            // The default "" can never match here, because blank keys have already been handled
            // above.
            if (sharedPreferences.getString("licenseKey", "") == key) {
                Log.i(TAG, "License validated successfully!")
                // runOnUiThread runs the block at once on the main thread and posts it otherwise,
                // so the same code works from onCreate and from the network callback.
                runOnUiThread {
                    progressBar.visibility = View.GONE
                }
                runOnUiThread {
                    navigateToCameraFragment()
                }
            } else {
                network.activateLicense(this, key) { code: Int?, data: String?, error: Throwable? ->
                    if (code != 200 && code != 201) {
                        // Removes every stored preference, not only licenseKey, so the next launch
                        // must activate again.
                        clearStorage()
                        error?.let { Log.e(TAG, it.message, it) }
                        data?.let {
                            // Only a "message" field in the response body is logged.
                            val obj = JSONObject(it)
                            if (obj.has("message")) {
                                val message = obj.getString("message")
                                Log.e(TAG, message)
                            }
                        }
                        finish()
                    } else {
                        editor.putString("licenseKey", key)
                        // commit writes synchronously, so the key is saved before the fragment
                        // appears.
                        editor.commit()
                        Log.i(TAG, "License successfully activated!")
                        runOnUiThread {
                            progressBar.visibility = View.GONE
                        }
                        runOnUiThread {
                            navigateToCameraFragment()
                        }
                    }
                }
            }
        }
    }

    private fun clearStorage() {
        editor.clear()
        editor.commit()
    }
}
